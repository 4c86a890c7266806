/*
 * Analytics callback that writes each event to DebugLog as category, action and label joined by
 * "|", for example "a|b|c".
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.obrobex.firebase_analytics.AnalyticsCallback;

import unnamed.DebugLog;

class AnalyticsEventLogger implements AnalyticsCallback {
    final App app;

    AnalyticsEventLogger(App app) {
        this.app = app;
    }

    @Override
    public void onAnalyticsEvent(String category, String action, String label) {
        DebugLog.log(app.getApplicationContext(), category + "|" + action + "|" + label);
    }
}
