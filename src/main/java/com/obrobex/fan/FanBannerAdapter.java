/*
 * Loads one Audience Network banner, 50 dp high, and hands the AdView itself to the caller's
 * listener once it loads. load first runs FanLoader.canLoad. It then builds the view from the
 * request's placement id and forwards the SDK's error, load and click callbacks. destroy releases
 * the view.
 */
package com.obrobex.fan;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest2;
import unnamed.EventTracker;

/**
 * Audience Network banner adapter ("f-b-*", named by FanAds.BANNER_ADAPTER_NAME).
 */
public class FanBannerAdapter extends AdListenerBase {
    AdView adView;

    @Override
    public void load(final Activity activity, AdRequest2 request, final AdListenerBase.AdListener listener) {
        if (!FanLoader.canLoad(activity, request, listener, "FanBanner")) {
            return;
        }
        adView = new AdView(activity.getApplicationContext(), request.getAdRequest().getId(), AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The SDK's numeric error code is added to the message, e.g. code 7 gives
                // "FanBanner:onError errorCode:7".
                listener.onAdLoadFailed(activity, new AdInfo("FanBanner:onError errorCode:" + adError.getErrorCode()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(activity, adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(activity);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only logged and never reach the listener.
                EventTracker.getInstance().logMessage(activity, "FanBanner:onLoggingImpression");
            }
        });
        adView.loadAd();
    }

    @Override
    public void destroy(Activity activity) {
        if (adView != null) {
            adView.destroy();
            // Nulling the field makes a second destroy do nothing.
            adView = null;
        }
    }
}
