/*
 * Listens to the load of the interstitial requested for a DialogCallbacks owner. It records a load
 * or a failure as a message through EventTracker and ignores clicks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A DialogCallbacks interstitial's load: logged; show() later finds whether one loaded.
 */
class ActivityAdListener implements AdLoadCallback {
    final DialogCallbacks owner;
    final Activity activity;

    ActivityAdListener(DialogCallbacks owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        EventTracker.getInstance().logMessage(context, "FullAd:loaded");
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        // AdInfo's toString is its message, so the log reads "FullAd:" followed by the failure
        // reason.
        EventTracker.getInstance().logMessage(context, "FullAd:" + adInfo);
    }

    @Override
    public void onAdClicked(Context context) {
    }
}
