package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Subscription results, handed on to SalesEventLogger.
 */
public class SubscriptionLogger {

    public static void logEvent(Context context, String label, String parameter) {
        SalesEventLogger.logEvent(context, label, parameter);
    }

    public static void logMonthlySubscribeSuccess(Context context, int type) {
        SalesEventLogger.logMonthlySubscribeSuccess(context, type);
    }

    public static void logMonthlySubscribeFailed(Context context, int type) {
        SalesEventLogger.logMonthlySubscribeFailed(context, type);
    }

    public static void logYearlySubscribeSuccess(Context context, int type) {
        SalesEventLogger.logYearlySubscribeSuccess(context, type);
    }

    public static void logYearlySubscribeFailed(Context context, int type) {
        SalesEventLogger.logYearlySubscribeFailed(context, type);
    }
}
