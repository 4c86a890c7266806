package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Handed on to SalesEventLogger.
 */
public class WorkoutLogger {

    public static void logPaidWorkoutRealStarters(Context context, int paidWorkoutId) {
        SalesEventLogger.logPaidWorkoutRealStarters(context, paidWorkoutId);
    }
}
