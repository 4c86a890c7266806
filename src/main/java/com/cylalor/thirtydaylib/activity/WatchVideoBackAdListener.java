/*
 * Full-screen ad listener for LWDoActionActivity that saves a preference flag once the ad has been
 * shown; closing the ad does nothing.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import unnamed.DialogCallbacks;

class WatchVideoBackAdListener implements DialogCallbacks.FullScreenAdListener {

    final LWDoActionActivity activity;

    WatchVideoBackAdListener(LWDoActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        // Saves "has_show_watch_video_back_full" as true, so later code can see that this ad has
        // already been shown.
        UserPrefs.setPrefBoolean(activity, "has_show_watch_video_back_full", true);
    }

    @Override
    public void onClose() {

    }
}
