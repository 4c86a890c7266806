package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;

import com.cylalor.faqlib.FaqManager;

import unnamed.FaqConfig;

/**
 * Opens the FAQ screen, and makes the FAQ library's config at start-up.
 */
public class FaqLauncher {

    public static void open(Activity activity, String from) {
        FaqManager.start(activity, from);
    }

    public static void open(Activity activity, int tab, String from) {
        FaqManager.start(activity, tab, from);
    }

    public static FaqConfig buildConfig(Context context) {
        return new FaqConfig.Builder().build();
    }
}
