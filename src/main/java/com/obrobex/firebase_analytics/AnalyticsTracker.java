/*
 * Sends named events to Firebase Analytics with parameters built from parallel name and value
 * arrays. Each send passes three gates: a non-null context, an enable flag read once from the
 * config JSON and cached in static state, and an optional filter. logSelectContent also notifies
 * the FirebaseEventLogger callback before sending, and does so even when a gate later blocks the
 * Firebase call.
 */
package com.obrobex.firebase_analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import unnamed.DeviceUtils;

public class AnalyticsTracker {

    public interface EventFilter {
        boolean isAllowed();
    }

    private static EventFilter filter;

    /**
     * Null until the first logEvent with a context, then cached; later config changes are not
     * re-read.
     */
    private static Boolean enabled;

    public static void setFilter(EventFilter f) {
        filter = f;
    }

    public static void logSelectContent(Context context, String contentType, String itemId) {
        if (FirebaseEventLogger.callback != null) {
            FirebaseEventLogger.callback.onAnalyticsEvent("select_content", contentType, itemId);
        }
        logEvent(context, "select_content", new String[] {"content_type", "item_id"}, new String[] {contentType, itemId});

    }

    public static void logEvent(Context context, String event, String[] names, Object[] values) {
        if (context == null) {
            return;
        }
        if (enabled == null) {
            enabled = isAnalyticsEnabled(context);
        }
        if (!enabled) {
            return;
        }
        if (filter != null && !filter.isAllowed()) {
            return;
        }
        try {

            Bundle bundle = new Bundle();
            // Names and values pair by index, so values must be at least as long as names; only
            // String and Long values are put, and anything else, including Integer or null, is
            // skipped.
            for (int i = 0; i < names.length; i++) {
                if (values[i] instanceof String) {
                    bundle.putString(names[i], (String) values[i]);
                } else if (values[i] instanceof Long) {
                    bundle.putLong(names[i], (Long) values[i]);
                }
            }
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
            fa.logEvent(event, bundle);
        } catch (Exception e) {
            // Errors while building or sending are printed and not passed to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 读取配置中的enable_FBA，没有配置时默认开启
     */
    public static boolean isAnalyticsEnabled(Context context) {
        // A null context or an empty or unparsable config counts as enabled.
        if (context == null) {
            return true;
        }
        JSONObject jsonObject;
        String response = DeviceUtils.getConfigJson(context);
        if (!response.equals("")) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.has("enable_FBA")) {

                    // Only exactly 1 enables, so 0 or 2 disable; a non-integer value throws and
                    // falls through to the default of true.
                    return jsonObject.getInt("enable_FBA") == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
