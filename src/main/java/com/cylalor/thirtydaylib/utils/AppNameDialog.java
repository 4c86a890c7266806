/*
 * Shows an alert with the app's name as its message and a single OK button. The lazily created
 * single instance holds no state, and the synchronized getInstance keeps two threads from creating
 * two instances.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A small dialog that names the app; one instance.
 */
public class AppNameDialog {
    private static AppNameDialog instance;

    public static synchronized AppNameDialog getInstance() {
        if (instance == null) {
            instance = new AppNameDialog();
        }
        return instance;
    }

    /** Needs an activity context, as any dialog does. */
    public void show(Context context, String appName) {
        // Builds a new dialog on every call; with a null listener, OK simply dismisses it.
        new AlertDialog.Builder(context)
                .setMessage(appName)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
