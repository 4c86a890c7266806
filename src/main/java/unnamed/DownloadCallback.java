/*
 * Handles a finished file download. It tells the ad helper which resource arrived, drops the
 * controller's queued handler work, clears its downloading flag and logs success events to
 * analytics. Any exception along the way is caught and printed, so the callback never throws.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * Download Success Listener
 *
 */
class DownloadCallback implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    final DownloadController owner;
    final Context context;
    final String resourceName;

    DownloadCallback(DownloadController owner, Context context, String filename) {
        this.owner = owner;
        this.context = context;
        this.resourceName = filename;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        try {

            Log.e("--download--", "--success--");
            //download succeeds
            ActivityAdHelper.getInstance().onDownloadSuccess(context.getApplicationContext(), this.resourceName);

            // A null token removes every pending callback and message on that handler, so nothing
            // the controller queued there runs after success.
            owner.handler.removeCallbacksAndMessages(null);
            owner.downloading = false;
            FirebaseEventLogger.logCustomEvent(context, "Download", "下载成功");
            FirebaseActionLogger.logDownloadWorkoutSuccess(context, "DownloadConstant.RESOURCE_NAME");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
