package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Workout start events, handed on to SalesEventLogger.
 */
public class WorkoutEventLogger {

    public static void logEvent(Context context, String label, String parameter) {
        SalesEventLogger.logEvent(context, label, parameter);
    }

    public static void logWorkoutStarted(Context context, int planId, int workoutId) {
        SalesEventLogger.logWorkoutStarted(context, planId, workoutId);
    }

    public static void logPaidWorkoutStarted(Context context, int paidWorkoutId) {
        SalesEventLogger.logPaidWorkoutStarted(context, paidWorkoutId);
    }
}
