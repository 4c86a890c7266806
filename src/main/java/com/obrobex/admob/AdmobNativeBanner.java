/*
 * Native ads in the banner layout. This class reuses AdmobNativeCard's load, getAdView and
 * destroy, and changes only the default layout, the log tag and the load listener it returns from
 * newListener.
 */
package com.obrobex.admob;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdListenerBase;

/**
 * AdMob native adapter ("a-n-*" in banner lists), shown in the request's "layout_id" layout.
 */
public class AdmobNativeBanner extends AdmobNativeCard {
    public AdmobNativeBanner() {
        // The constructor runs after the parent's field initialisers, so these replace the card
        // defaults; load still overrides the layout with "layout_id" when the request has one.
        adLayout = rennodex.feeltheburn.burnfatworkout.R.layout.ad_native_banner;
        tag = "AdmobNativeBanner";
    }

    @Override
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener newListener(Activity activity, AdListenerBase.AdListener listener) {
        return new AdmobNativeBannerListener(this, activity, listener);
    }
}
