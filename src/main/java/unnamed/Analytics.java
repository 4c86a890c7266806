/*
 * Logs one event carrying a single parameter, named "value", through the shared tracker.
 */
package unnamed;

import android.content.Context;

import com.obrobex.firebase_analytics.AnalyticsTracker;

/**
 * The video page's analytics events, sent as the app's other events are.
 */
public class Analytics {
    public static void track(Context context, String event, String value) {
        // The two arrays are parallel, so index 0 pairs the key "value" with the given string.
        AnalyticsTracker.logEvent(context, event, new String[] {"value"}, new String[] {value});
    }
}
