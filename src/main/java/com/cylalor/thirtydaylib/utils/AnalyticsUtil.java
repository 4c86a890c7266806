package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * The workout quit dialog's events: shown, and each way the user leaves it.
 */
public class AnalyticsUtil {

    public static void logShow(Context context) {
        FirebaseEventLogger.logExerciseQuit(context, "show");
    }

    public static void logClose(Context context) {
        FirebaseEventLogger.logExerciseQuit(context, "close");
    }

    public static void logQuit(Context context) {
        FirebaseEventLogger.logExerciseQuit(context, "quit");
    }

    public static void logSnooze(Context context) {
        FirebaseEventLogger.logExerciseSnooze(context, "snooze");
    }

    public static void logContinue(Context context) {
        FirebaseEventLogger.logExerciseQuit(context, "continue");
    }
}
