/*
 * Forwards each speech-engine event to Firebase as a custom event, passing the action and message
 * unchanged and reaching the start activity through the owning runnable.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import com.obrobex.firebase_analytics.FirebaseEventLogger;
import com.zj.lib.tts.EventTracker;

class TtsAnalyticsListener implements EventTracker.EventListener {

    final StartTtsInitRunnable activity;

    TtsAnalyticsListener(StartTtsInitRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String action, String message) {
        FirebaseEventLogger.logCustomEvent(activity.activity, action, message);
    }
}
