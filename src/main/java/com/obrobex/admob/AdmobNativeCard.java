/*
 * Native ad adapter. load checks its inputs, starts the SDK, picks the layout from the request's
 * extras and builds an AdLoader with the listener from newListener. getAdView builds the view from
 * a loaded ad, and destroy frees the ad. Subclasses change adLayout, tag and newListener to reuse
 * this flow.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest2;
import unnamed.EventTracker;

/**
 * AdMob native adapter ("a-n-*" in native lists), shown in the request's "layout_id" layout.
 */
public class AdmobNativeCard extends AdListenerBase {
    /**
     * The loaded ad, which destroy frees.
     */
    UnifiedNativeAd nativeAd;
    /**
     * The default layout, which subclasses replace in their constructor.
     */
    int adLayout = rennodex.feeltheburn.burnfatworkout.R.layout.ad_native_card;
    /**
     * Prefixes every log and error message of this adapter.
     */
    String tag = "AdmobNativeCard";

    /** The load listener that puts the loaded ad in this adapter's layout; the banner adapter has its own. */
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener newListener(Activity activity, AdListenerBase.AdListener listener) {
        return new AdmobNativeCardListener(this, activity, listener);
    }

    @Override
    public void load(Activity activity, AdRequest2 request, AdListenerBase.AdListener listener) {
        EventTracker.getInstance().logMessage(activity, tag + ":load");
        if (activity == null || request == null || request.getAdRequest() == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException(tag + ":Please check MediationListener is right.");
            }
            listener.onAdLoadFailed(activity, new AdInfo(tag + ":Please check params is right."));
            return;
        }
        AdmobSdk.initSdk(activity);
        // The field itself is overwritten, so a "layout_id" from one request also becomes the
        // default for later ones. A missing key keeps the current value.
        adLayout = request.getAdRequest().getExtras().getInt("layout_id", adLayout);
        try {
            AdLoader adLoader = new AdLoader.Builder(activity.getApplicationContext(), AdmobAdapters.unitId(activity, request.getAdRequest()))
                    .forUnifiedNativeAd(newListener(activity, listener))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            listener.onAdLoadFailed(activity, new AdInfo(tag + ":load exception, please check log"));
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

    /**
     * Any exception while inflating or binding is logged and turned into null, the same result
     * nativeView gives for a layout without a title.
     */
    View getAdView(Activity activity, int layoutId, UnifiedNativeAd ad) {
        try {
            return AdmobAdapters.nativeView(activity, layoutId, ad);
        } catch (Throwable e) {
            EventTracker.getInstance().logThrowable(activity, e);
            return null;
        }
    }

    @Override
    public void destroy(Activity activity) {
        if (nativeAd != null) {
            // The ad is destroyed and the field nulled, so a second destroy only logs.
            nativeAd.destroy();
            nativeAd = null;
        }
        EventTracker.getInstance().logMessage(activity, tag + ":destroy");
    }
}
