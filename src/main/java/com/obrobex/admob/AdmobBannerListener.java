/*
 * Relays AdMob banner events to an optional app-level listener and logs each event through
 * EventTracker. A successful load hands over the banner's adView, a failed load wraps the error
 * code in an AdInfo, and an opened ad is reported to the listener as a click. Closed and
 * left-application events are only logged. Each forwarding step checks the listener for null, so a
 * banner can run without one.
 */
package com.obrobex.admob;

import android.app.Activity;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class AdmobBannerListener extends com.google.android.gms.ads.AdListener {
    final AdmobBanner banner;
    final AdListenerBase.AdListener listener;
    final Activity activity;

    AdmobBannerListener(AdmobBanner banner, AdListenerBase.AdListener adListener, Activity activity) {
        this.banner = banner;
        this.listener = adListener;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EventTracker.getInstance().logMessage(this.activity, "AdmobBanner:onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.listener != null) {
            // With error code 3 the AdInfo message reads "AdmobBanner:onAdFailedToLoad, error code
            // : 3".
            this.listener.onAdLoadFailed(this.activity, new AdInfo("AdmobBanner:onAdFailedToLoad, error code : " + errorCode));
        }
        EventTracker.getInstance().logMessage(this.activity, "AdmobBanner:onAdFailedToLoad errorCode:" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        EventTracker.getInstance().logMessage(this.activity, "AdmobBanner:onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded(this.activity, this.banner.adView);
        }
        EventTracker.getInstance().logMessage(this.activity, "AdmobBanner:onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        EventTracker.getInstance().logMessage(this.activity, "AdmobBanner:onAdOpened");
        // Opening counts as a click here, while the interstitial listener reports a click only
        // when the user leaves the app.
        if (this.listener != null) {
            this.listener.onAdClicked(this.activity);
        }
    }
}
