/*
 * Handles a failed download task: posts a DownloadEvent with code 3, drops every pending message
 * on the host's handler, clears the host's downloading flag and logs the exception's class and
 * message as an analytics event.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.EventBus;

class DownloadFailureCallback implements OnFailureListener {
    final DownloadController host;
    final Context context;

    DownloadFailureCallback(DownloadController host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        // The whole body is wrapped in try, so no exception escapes the listener.
        try {
            e.printStackTrace();
            Log.e("--download--", "--onFailure--");
            EventBus.getDefault().post(new DownloadEvent(3));
            host.handler.removeCallbacksAndMessages(null);
            host.downloading = false;
            if (e != null) {
                FirebaseEventLogger.logCustomEvent(context, "Download", "下载失败 " + String.valueOf(e.getClass()) + " " + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
