/*
 * Runs a time-based roll over: it logs, then calls perform on the roller only when isReady returns
 * false. Any exception is logged through IoUtils and does not leave run().
 */
package unnamed;

import android.content.Context;

public class FileRollOverTask implements Runnable {
    private final Context context;
    private final Task2 fileRoller;

    public FileRollOverTask(Context context, Task2 fileRoller) {
        this.context = context;
        this.fileRoller = fileRoller;
    }

    @Override
    public void run() {
        try {
            IoUtils.logInfo(context, "Performing time based file roll over.");
            if (!fileRoller.isReady()) {
                fileRoller.perform();
            }
        } catch (Exception e) {
            IoUtils.logError(context, "Failed to roll over file", e);
        }
    }
}
