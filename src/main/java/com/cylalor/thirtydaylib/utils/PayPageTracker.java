package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * The pay page's events by where it was opened from, handed on to SalesEventLogger.
 */
public class PayPageTracker {

    public static void onShow(Context context, int from) {
        SalesEventLogger.logSalesPageImpression(context, from);
    }

    public static void onMonthlyClick(Context context, int from) {
        SalesEventLogger.logMonthlySubscribeClick(context, from);
    }

    public static void onYearlyClick(Context context, int from) {
        SalesEventLogger.logYearlySubscribeClick(context, from);
    }

    public static void onExit(Context context, int from) {
        SalesEventLogger.logLeavePageWithoutPurchase(context, from);
    }
}
