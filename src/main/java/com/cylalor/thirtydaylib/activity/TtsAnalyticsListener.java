/*
 * Passes each event reported by the TTS library's EventTracker to Firebase as a custom event, with
 * the event name and value unchanged and LWDoActionActivity as the context.
 */
package com.cylalor.thirtydaylib.activity;

import com.zj.lib.tts.EventTracker;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class TtsAnalyticsListener implements EventTracker.EventListener {

    final LWDoActionActivity activity;

    TtsAnalyticsListener(LWDoActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String value) {
        FirebaseEventLogger.logCustomEvent(activity, event, value);
    }
}
