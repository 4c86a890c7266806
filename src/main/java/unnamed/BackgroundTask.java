/*
 * Runnable base that lowers the running thread to background priority before calling the
 * subclass's execute.
 */
package unnamed;

import android.os.Process;

public abstract class BackgroundTask implements Runnable {
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    protected abstract void execute();
}
