/*
 * Passes analytics events to FirebaseEventLogger and caught exceptions to EventTracker, joining
 * the action and label into one item name.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.EventTracker;

/**
 * Category/action/label events and caught errors, handed on to Firebase Analytics and the crash log.
 */
public class EventLogger {
    public static String appKey;

    /**
     * The category becomes the content type; the action, with the label after a "-" when there is one,
     * the item.
     */
    public static void logEvent(Context context, String category, String action, String label) {
        // A null or empty label leaves the action alone: action "click" with label "" stays
        // "click", and with label "ok" becomes "click-ok".
        FirebaseEventLogger.logCustomEvent(context, category, TextUtils.isEmpty(label) ? action : action + "-" + label);
    }

    /**
     * The place goes to the crash log as a message, then the exception; fatal is kept for the callers,
     * which report only caught exceptions.
     */
    public static void logException(Context context, String where, Throwable throwable, boolean fatal) {
        // The message goes first, so the crash log shows where the error happened before the error
        // itself.
        EventTracker.getInstance().logMessage(context, where);
        EventTracker.getInstance().logThrowable(context, throwable);
    }
}
