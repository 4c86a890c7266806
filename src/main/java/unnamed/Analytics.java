package unnamed;

import android.content.Context;

import com.obrobex.firebase_analytics.AnalyticsTracker;

/**
 * The video page's analytics events, sent as the app's other events are.
 */
public class Analytics {
    public static void track(Context context, String event, String value) {
        trackWithParams(context, event, new String[] {"value"}, new String[] {value});
    }

    public static void trackWithParams(Context context, String event, String[] keys, String[] values) {
        AnalyticsTracker.logEvent(context, event, keys, values);
    }
}
