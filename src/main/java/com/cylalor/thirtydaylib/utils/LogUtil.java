package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * Named events with one value, handed on to Firebase Analytics.
 */
public class LogUtil {

    public static void log(Context context, String event, String value) {
        FirebaseEventLogger.logCustomEvent(context, event, value);
    }

    public static void logEvent(Context context, String event, String value) {
        FirebaseEventLogger.logCustomEvent(context, event, value);
    }

    public static void sendEvent(Context context, String event, String value) {
        FirebaseEventLogger.logCustomEvent(context, event, value);
    }
}
