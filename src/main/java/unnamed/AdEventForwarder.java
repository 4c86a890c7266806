/*
 * Reports the splash interstitial's load results to analytics as "splash_ad" events. A failed load
 * also tells the InterstitialAdManager to act as if the ad had closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * The splash interstitial's load events: logged, and a failure closes the splash's wait.
 */
class AdEventForwarder implements AdLoadCallback {
    final InterstitialAdManager manager;
    final Activity activity;

    AdEventForwarder(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        FirebaseEventLogger.logCustomEvent(context, "splash_ad", "loaded");
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        FirebaseEventLogger.logCustomEvent(context, "splash_ad", "failed");
        // With no ad coming, closing the wait lets the splash continue instead of waiting for an
        // ad that will never show.
        manager.notifyClosed();
    }

    @Override
    public void onAdClicked(Context context) {
        // Clicks are only counted; closing is not handled here.
        FirebaseEventLogger.logCustomEvent(context, "splash_ad", "clicked");
    }
}
