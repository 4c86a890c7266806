/*
 * Timeout handler for ad loading on the HIIT intro. On message 1 it cancels a load still in
 * progress, hides the progress UI and logs a timeout event.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.os.Handler;
import android.os.Message;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

class HiitIntroTimeoutHandler extends Handler {

    final HiitActionIntroActivity activity;

    HiitIntroTimeoutHandler(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other message code is ignored.
        if (message.what != 1) {
            return;
        }
        // Progress is dismissed even when no load was running.
        if (activity.isLoading) {
            activity.cancelAdLoading();
        }
        activity.dismissProgress();
        FirebaseEventLogger.logCustomEvent(activity, "library", "激励视频加载超时");
    }
}
