/*
 * Handles a loaded unified native ad for an AdmobNativeBanner. It stores the ad on the banner,
 * logs the load, and then asks the banner to build a view from its adLayout. A non-null view is
 * reported to the listener as loaded, and a null view as a load failure.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class AdmobNativeBannerListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobNativeBanner nativeBanner;
    final Activity activity;
    final AdListenerBase.AdListener listener;

    AdmobNativeBannerListener(AdmobNativeBanner admobNativeBanner, Activity activity, AdListenerBase.AdListener adListener) {
        this.nativeBanner = admobNativeBanner;
        this.activity = activity;
        this.listener = adListener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad is stored before getAdView runs, so the banner keeps it even when building the
        // view fails.
        this.nativeBanner.nativeAd = nativeAd;
        EventTracker.getInstance().logMessage(this.activity, "AdmobNativeBanner:onUnifiedNativeAdLoaded");
        View adView = this.nativeBanner.getAdView(this.activity, this.nativeBanner.adLayout, nativeAd);
        // Without a listener the view is still built and the ad kept, but no result is reported.
        if (this.listener == null) {
            return;
        }
        if (adView != null) {
            this.listener.onAdLoaded(this.activity, adView);
        } else {
            this.listener.onAdLoadFailed(this.activity, new AdInfo("AdmobNativeBanner:getAdView failed"));
        }
    }
}
