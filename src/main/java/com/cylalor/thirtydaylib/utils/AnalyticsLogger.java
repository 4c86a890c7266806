package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Sales events, handed on to SalesEventLogger.
 */
public class AnalyticsLogger {

    public static void logEvent(Context context, String label, String parameter) {
        SalesEventLogger.logEvent(context, label, parameter);
    }

    public static void logActiveSubscriberCount(Context context) {
        SalesEventLogger.logActiveSubscriberCount(context);
    }
}
