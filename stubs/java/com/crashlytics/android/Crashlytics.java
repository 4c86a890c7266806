/*
 * Stand-in for Crashlytics (the Fabric Crashlytics SDK is retired and not served, and it reports to a remote
 * server). Its messages and caught exceptions go to the device log instead.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    /**
     * Writes to the device log only, where Crashlytics attaches the message to the next crash
     * report.
     */
    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
