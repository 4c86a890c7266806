/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, 19.x API (play-services-ads is not served here): the
 * callbacks the app's AdMob adapters override, each empty by default.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked and onAdImpression callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
