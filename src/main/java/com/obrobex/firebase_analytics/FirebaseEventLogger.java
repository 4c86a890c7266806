/*
 * Holds the shared static callback and offers named shortcuts for Firebase events. Most shortcuts
 * go through AnalyticsTracker.logSelectContent as select_content with a fixed content type, so
 * they also reach the callback. The rest call logEvent directly under their own event names and do
 * not notify the callback.
 */
package com.obrobex.firebase_analytics;

import android.content.Context;

public class FirebaseEventLogger {

    /** 外部回调 */
    public static AnalyticsCallback callback;

    /**
     * Replaces any earlier callback; passing null stops notifications from both logger classes.
     */
    public static void setCallback(AnalyticsCallback cb) {
        callback = cb;
    }

    public static void logReminderClick(Context context) {
        AnalyticsTracker.logSelectContent(context, "reminder", "reminder_click");
    }

    public static void logClickYearSub(Context context) {
        // Empty arrays give an empty Bundle, so only the event name is recorded.
        AnalyticsTracker.logEvent(context, "click_year_sub", new String[] {}, new Object[] {});
    }

    public static void logReminderShow(Context context) {
        AnalyticsTracker.logSelectContent(context, "reminder", "reminder_show");
    }

    public static void logReminderSnooze(Context context) {
        AnalyticsTracker.logSelectContent(context, "reminder", "reminder_snooze");
    }

    public static void logExerciseStartEvent(Context context, String workoutType) {
        AnalyticsTracker.logSelectContent(context, "exercise_start", workoutType);
    }

    public static void logLevelEnd(Context context, int workoutType, int week, int day) {

        // Packs three ints into one Long as workoutType*1000000 + week*1000 + day, e.g. 2, 3, 4
        // gives 2003004; it decodes uniquely only while week and day stay below 1000, and the sum
        // is computed in int, so it overflows once workoutType passes about 2147.
        AnalyticsTracker.logEvent(context, "level_end", new String[] {"level_name", "success"}, new Object[] {Long.valueOf(workoutType * 1000000 + week * 1000 + day), "complete"});
    }

    public static void logLevelStart(Context context, int workoutType, int week, int day) {

        // Uses the same packing as level_end, so a start and its end share one level_name.
        AnalyticsTracker.logEvent(context, "level_start", new String[] {"level_name"}, new Object[] {Long.valueOf(workoutType * 1000000 + week * 1000 + day)});
    }

    public static void logPageView(Context context, String name) {
        AnalyticsTracker.logSelectContent(context, "PV", name);
    }

    public static void logExerciseQuit(Context context, String name) {
        AnalyticsTracker.logSelectContent(context, "exercise_quit", name);
    }

    public static void logExerciseSnooze(Context context, String arg) {
        AnalyticsTracker.logSelectContent(context, "exercise_snooze", arg);
    }

    public static void logClickMonthSub(Context context) {
        AnalyticsTracker.logEvent(context, "click_month_sub", new String[] {}, new Object[] {});
    }

    public static void logPaySuccess(Context context, String which) {
        // Sent straight to logEvent, so the callback is not told of pay_success.
        AnalyticsTracker.logEvent(context, "pay_success", new String[]{"source"}, new Object[]{which});
    }

    public static void logClick(Context which, String arg) {
        // The first parameter, named which, is the Context.
        AnalyticsTracker.logSelectContent(which, "click", arg);
    }

    public static void logCustomEvent(Context context, String content, String arg) {
        AnalyticsTracker.logSelectContent(context, content, arg);
    }
}
