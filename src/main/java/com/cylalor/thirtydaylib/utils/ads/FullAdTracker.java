/*
 * A lazily created singleton that keeps the full-screen ad count and the last time in UserPrefs,
 * so both survive restarts.
 */
package com.cylalor.thirtydaylib.utils.ads;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * Counts the full-screen ads (interstitials and rewarded videos) the user has seen, and when the
 * last one closed.
 */
public class FullAdTracker {
    private static FullAdTracker instance;

    public static synchronized FullAdTracker getInstance() {
        if (instance == null) {
            instance = new FullAdTracker();
        }
        return instance;
    }

    public void onFullAdShown(Context context) {
        // The time is System.currentTimeMillis at the moment of the call. The count rises by one
        // from its stored value, starting from 0 when none is stored.
        UserPrefs.setPrefLong(context, "last_full_ad_time", System.currentTimeMillis());
        UserPrefs.setIntPref(context, "full_ad_count", UserPrefs.getPrefInt(context, "full_ad_count", 0) + 1);
    }

    public int getShownCount(Context context) {
        return UserPrefs.getPrefInt(context, "full_ad_count", 0);
    }
}
