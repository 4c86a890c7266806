/*
 * Splash-screen handler for message 0, which StartNavigateRunnable sends after a delay. It decides
 * whether a splash ad can be shown and then moves to the next screen. All three checks must pass
 * (the activity allows it, the frequency config allows it, and an ad is ready); otherwise ads are
 * turned off.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import unnamed.AdFrequencyConfig;
import unnamed.AppState;
import unnamed.SplashAdManager;

class SplashHandler extends Handler {

    final StartActivity activity;

    SplashHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 0) {
            return;
        }
        Log.e("splash ads", "is new user" + AppState.getInstance().isNewUser);
        if (!activity.shouldShowSplashAd() || !AdFrequencyConfig.getInstance().isShowAd(activity) || !SplashAdManager.getInstance().isAdReady()) {
            activity.setAdsEnabled(false);
            activity.gotoNextScreen(false);
        } else {
            Log.e("splash ads", "check has ad - show");
            activity.setAdsEnabled(true);
            // Even with ads on, a new user gets gotoNextScreen(false).
            activity.gotoNextScreen(!AppState.getInstance().isNewUser);
        }
    }
}
