package com.cylalor.thirtydaylib.utils.ads;

import android.content.Context;

/**
 * The workout library's view of full-screen ads: a rewarded video that closed counts as one seen.
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void onVideoClosed(Context context) {
        FullAdTracker.getInstance().onFullAdShown(context);
    }
}
