/*
 * Holds a static debug switch and a check for a test-lab device based on a system setting.
 */
package com.obrobex.baseadlib;

import android.content.Context;
import android.provider.Settings;

/**
 * Debug switches of the ad library.
 */
public class DebugConfig {
    /** Logs ad and crash messages locally instead of reporting them. */
    public static boolean debug = false;

    /**
     * A Firebase Test Lab device, whose crashes and messages must not be reported as users'.
     */
    public static boolean isTestDevice(Context context) {
        try {
            // A missing setting gives null, which does not equal "true", so the result is false. A
            // failing resolver also gives false.
            return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
        } catch (Exception e) {
            return false;
        }
    }
}
