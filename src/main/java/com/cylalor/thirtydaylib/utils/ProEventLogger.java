package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Pro setup flow events, handed on to SalesEventLogger.
 */
public class ProEventLogger {

    public static void logSalesPageImpression(Context context, int type) {
        SalesEventLogger.logSalesPageImpression(context, type);
    }

    public static void logEnterProblemFlow(Context context, int type) {
        SalesEventLogger.logEnterProblemFlow(context, type);
    }
}
