/*
 * Handles a download timeout on the main looper. It logs the timeout and records an analytics
 * event, clears the controller's downloading flag and posts DownloadEvent(3) on the default
 * EventBus for subscribers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.EventBus;

class DownloadTimeoutHandler extends Handler {
    final DownloadController downloader;

    DownloadTimeoutHandler(DownloadController downloader) {
        // The download's callbacks and its events run on the main thread, wherever it was started.
        super(Looper.getMainLooper());
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is treated as a timeout, whatever its what value.
        super.handleMessage(msg);
        Log.e("--download--", "time out");
        // A failed analytics call is caught so that the flag reset and the event below still run.
        try {
            FirebaseEventLogger.logCustomEvent(this.downloader.context, "Download", "下载超时");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.downloader.downloading = false;
        EventBus.getDefault().post(new DownloadEvent(3));
    }
}
