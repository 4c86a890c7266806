/*
 * Static entry point for the FAQ screen. init stores a FaqConfig and records its tags. start logs
 * where the screen was opened from and then launches FAQActivity. checkInit throws a
 * RuntimeException until init has stored a config, so init must run before start or getConfig.
 */
package com.cylalor.faqlib;

import android.app.Activity;

import com.cylalor.faqlib.activity.FAQActivity;

import java.util.HashMap;
import java.util.Map;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.FaqConfig;

public class FaqManager {
    private static FaqConfig config;
    /**
     * Each tag is mapped to itself, so duplicate tags collapse to one entry; the map is only added
     * to, never cleared, across repeated init calls.
     */
    private static Map<String, String> validKeys = new HashMap<>();

    public static void init(FaqConfig config) {
        FaqManager.config = config;
        // The check runs after the assignment, so calling init with null throws instead of
        // silently clearing the config.
        checkInit();
        if (config.getTags() != null) {
            for (String key : config.getTags()) {
                validKeys.put(key, key);
            }
        }
    }

    private static void checkInit() {
        if (config == null) {
            throw new RuntimeException("must init");
        }
    }

    public static void start(Activity activity, String from) {
        // Opens the first tab with no item chosen (item -1), so FAQActivity scrolls to that
        // group's title row.
        start(activity, 0, from);
    }

    public static void start(Activity activity, int currentTab, String from) {
        start(activity, currentTab, -1, from);
    }

    public static void start(Activity activity, int currentTab, int currentIndex, String from) {
        if (activity == null) {
            return;
        }
        checkInit();
        FirebaseEventLogger.logCustomEvent(activity, "startFaq_from", from);
        FAQActivity.launch(activity, currentTab, currentIndex);
    }

    public static FaqConfig getConfig() {
        checkInit();
        return config;
    }
}
