/*
 * Handles a loaded unified native ad for an AdmobNativeCard. It stores the ad on the card, logs
 * it, and builds a view through the card's getAdView with its adLayout. The listener receives the
 * view on success, or an AdInfo failure when getAdView returns null.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class AdmobNativeCardListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobNativeCard nativeCard;
    final Activity activity;
    final AdListenerBase.AdListener listener;

    AdmobNativeCardListener(AdmobNativeCard admobNativeCard, Activity activity, AdListenerBase.AdListener adListener) {
        this.nativeCard = admobNativeCard;
        this.activity = activity;
        this.listener = adListener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad is assigned before building the view, so the card holds it whichever branch
        // follows.
        this.nativeCard.nativeAd = nativeAd;
        EventTracker.getInstance().logMessage(this.activity, "AdmobNativeCard:onUnifiedNativeAdLoaded");
        View adView = this.nativeCard.getAdView(this.activity, this.nativeCard.adLayout, nativeAd);
        // The listener is checked inside each branch, so a missing listener drops the result
        // either way.
        if (adView == null) {
            if (this.listener != null) {
                this.listener.onAdLoadFailed(this.activity, new AdInfo("AdmobNativeCard:getAdView return null"));
            }
        } else if (this.listener != null) {
            this.listener.onAdLoaded(this.activity, adView);
        }
    }
}
