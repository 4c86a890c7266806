/*
 * Reuses FanNativeAdapter's loading and view building, but with a native banner ad, a default
 * banner layout and its own log tag.
 */
package com.obrobex.fan;

import android.content.Context;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * Audience Network native banner adapter ("f-n-*" in banner lists, named by FanAds.NATIVE_BANNER_ADAPTER_NAME), shown in the request's "layout_id" layout.
 */
public class FanInterstitialAdapter extends FanNativeAdapter {
    public FanInterstitialAdapter() {
        layoutId = R.layout.ad_native_banner;
        tag = "FanInterstitial";
    }

    @Override
    NativeAdBase newAd(Context context, String placementId) {
        // registerView below casts nativeAd back to NativeBannerAd, so the ad made here must stay
        // that type.
        return new NativeBannerAd(context, placementId);
    }

    @Override
    void registerView(View view, MediaView media, MediaView icon, List<View> clickable) {
        ((NativeBannerAd) nativeAd).registerViewForInteraction(view, icon, clickable);
    }
}
