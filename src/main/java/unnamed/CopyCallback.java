/*
 * Holds the folders and context of one copy so that its completion can be checked and reported.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.BackgroundTask;

import java.io.File;

/**
 * Ends a copy of the data folder: clears the copying flag that keeps isDataReady false meanwhile.
 */
class CopyCallback implements BackgroundTask.Callback {
    final ActivityAdHelper helper;
    final File target;
    final Context context;
    final File source;

    CopyCallback(ActivityAdHelper helper, File target, Context context, File source) {
        this.helper = helper;
        this.target = target;
        this.context = context;
        this.source = source;
    }

    @Override
    public void onResult(boolean success) {
        // Cleared whether the copy worked or not, so a failed copy never leaves the data marked as
        // busy.
        AppState.getInstance().dataCopying = false;
        // Even a reported success is checked against the target folder. Either kind of failure is
        // only logged; nothing here retries.
        if (!success || !helper.isDataFolderComplete(target)) {
            Log.e("--download--", "copy of " + source + " to " + target + " is incomplete");
        }
    }
}
