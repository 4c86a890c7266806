/*
 * Schedules the splash decision by sending message 0 to the activity's uiHandler, which
 * SplashHandler handles, and then starts the entry animation.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import unnamed.AdFrequencyConfig;
import unnamed.SplashAdManager;

class StartNavigateRunnable implements Runnable {

    final StartActivity activity;

    StartNavigateRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With ads allowed and an ad ready the wait is a fixed 1000 ms. In every other case the
        // wait is the frequency config's stop time.
        if (activity.shouldShowSplashAd() && AdFrequencyConfig.getInstance().isShowAd(activity)) {
            if (SplashAdManager.getInstance().isAdReady()) {
                activity.uiHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                activity.uiHandler.sendEmptyMessageDelayed(0, AdFrequencyConfig.getInstance().getStopTime(activity));
            }
        } else {
            activity.uiHandler.sendEmptyMessageDelayed(0, AdFrequencyConfig.getInstance().getStopTime(activity));
        }
        activity.startEntryAnimation();
    }
}
