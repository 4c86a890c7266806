package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Handed on to SalesEventLogger.
 */
public class WorkoutStatsUtils {

    public static void logPaidWorkoutRealStarters(Context context, int paidWorkoutId) {
        SalesEventLogger.logPaidWorkoutRealStarters(context, paidWorkoutId);
    }
}
