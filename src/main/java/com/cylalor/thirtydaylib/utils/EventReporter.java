package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * Billing steps and workout completions, handed on to Firebase Analytics and the sales events.
 */
public class EventReporter {

    public static void report(Context context, String category, String action) {
        FirebaseEventLogger.logCustomEvent(context, category, action);
    }

    public static void logEvent(Context context, String label, String parameter) {
        SalesEventLogger.logEvent(context, label, parameter);
    }

    public static void logWorkoutCompleted(Context context, int type, int workoutId) {
        SalesEventLogger.logWorkoutCompleted(context, type, workoutId);
    }

    public static void logPaidWorkoutCompleted(Context context, int paidWorkoutId) {
        SalesEventLogger.logPaidWorkoutCompleted(context, paidWorkoutId);
    }
}
