/*
 * Posted from the main screen's onCreate, it opens the guide screen only while the stored
 * has_show_guide flag is unset, writing the flag before GuideActivity starts so later launches
 * skip it.
 */
package rennodex.feeltheburn.burnfatworkout;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.activity.GuideActivity;

class ShowGuideRunnable implements Runnable {
    final LWIndexActivity activity;
    ShowGuideRunnable(LWIndexActivity lWIndexActivity) {
        this.activity = lWIndexActivity;
    }

    @Override
    public void run() {
        if (!UserPrefs.getPrefBoolean(activity, "has_show_guide", false)) {
            UserPrefs.setPrefBoolean(activity, "has_show_guide", true);
            GuideActivity.start(activity);
        }
    }
}
