/*
 * A lazily created singleton that wraps a plain-text ACTION_SEND intent in the system chooser.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a text through the apps the user picks.
 */
public class ShareUtils {
    private static ShareUtils instance;

    public static synchronized ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    public void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser with its default heading.
        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK goes on the chooser, because that is the intent actually started, when the
        // context is not an activity.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
