/*
 * Relays AdMob interstitial events to an optional listener and logs each one through EventTracker.
 * Every callback first calls the superclass handler, then forwards and tracks. Loads, load
 * failures and closes are forwarded, and the listener is null-checked before each call. Opening
 * the ad is only logged.
 */
package com.obrobex.admob;

import android.app.Activity;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class AdmobInterstitialListener extends com.google.android.gms.ads.AdListener {
    final AdmobInterstitial interstitial;
    final AdListenerBase.AdListener listener;
    final Activity activity;

    AdmobInterstitialListener(AdmobInterstitial interstitial, AdListenerBase.AdListener adListener, Activity activity) {
        this.interstitial = interstitial;
        this.listener = adListener;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (this.listener != null) {
            this.listener.onAdClosed(this.activity);
        }
        EventTracker.getInstance().logMessage(this.activity, "AdmobInterstitial:onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (this.listener != null) {
            // With error code 2 the AdInfo message reads "AdmobInterstitial:onAdFailedToLoad
            // errorCode:2".
            this.listener.onAdLoadFailed(this.activity, new AdInfo("AdmobInterstitial:onAdFailedToLoad errorCode:" + i));
        }
        // The tracked message leaves out the error code, which reaches only the listener through
        // the AdInfo.
        EventTracker.getInstance().logMessage(this.activity, "AdmobInterstitial:onAdFailedToLoad");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        EventTracker.getInstance().logMessage(this.activity, "AdmobInterstitial:onAdLeftApplication");
        // Leaving the app is reported to the listener as a click; onAdOpened itself only tracks.
        if (this.listener != null) {
            this.listener.onAdClicked(this.activity);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (this.listener != null) {
            // Unlike the banner and native listeners, no view is passed and the second argument is
            // null.
            this.listener.onAdLoaded(this.activity, null);
        }
        EventTracker.getInstance().logMessage(this.activity, "AdmobInterstitial:onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        EventTracker.getInstance().logMessage(this.activity, "AdmobInterstitial:onAdOpened");
    }
}
