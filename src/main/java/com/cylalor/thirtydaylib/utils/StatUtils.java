package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Handed on to SalesEventLogger.
 */
public class StatUtils {

    public static void logYearlySubscribeClick(Context context, int type) {
        SalesEventLogger.logYearlySubscribeClick(context, type);
    }
}
