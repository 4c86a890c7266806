/*
 * Interstitial adapter. load keeps the caller's listener and activity, then requests an ad through
 * an AdmobInterstitialListener. show passes the adapter and callback to AdShowListener.show with
 * showDelay. showInterstitial replaces the listener with one that also tells the callback when the
 * ad closes, then shows the ad. It relies on the listener and activity stored by load.
 */
package com.obrobex.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.FullScreenAdAdapter;
import unnamed.AdRequest2;
import unnamed.AdShowListener;
import unnamed.EventTracker;

/**
 * AdMob interstitial adapter ("a-i-*").
 */
public class AdmobInterstitial extends FullScreenAdAdapter {
    InterstitialAd interstitialAd;
    private AdListenerBase.AdListener listener;
    private Activity activity;

    @Override
    public void load(Activity activity, AdRequest2 request, AdListenerBase.AdListener listener) {
        EventTracker.getInstance().logMessage(activity, "AdmobInterstitial:load");
        if (activity == null || request == null || request.getAdRequest() == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException("AdmobInterstitial:Please check MediationListener is right.");
            }
            listener.onAdLoadFailed(activity, new AdInfo("AdmobInterstitial:Please check params is right."));
            return;
        }
        AdmobSdk.initSdk(activity);
        // Kept for the listener that showInterstitial installs later.
        this.listener = listener;
        this.activity = activity;
        try {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(AdmobAdapters.unitId(activity, request.getAdRequest()));
            interstitialAd.setAdListener(new AdmobInterstitialListener(this, listener, activity));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            listener.onAdLoadFailed(activity, new AdInfo("AdmobInterstitial:load exception, please check log"));
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

    @Override
    public boolean isLoaded() {
        // False before any load, after destroy, and while a request is still pending.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void show(Activity activity, AdCloseCallback callback) {
        AdShowListener.show(showDelay, new InterstitialShowCallback(this, callback));
    }

    void showInterstitial(final AdCloseCallback callback) {
        // With nothing loaded, the callback hears false at once and nothing is shown.
        if (!isLoaded()) {
            if (callback != null) {
                callback.onAdClosed(false);
            }
            return;
        }
        // The close also reaches the callback, which hears that the ad was shown.
        interstitialAd.setAdListener(new AdmobInterstitialListener(this, listener, activity) {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onAdClosed(true);
                }
            }
        });
        interstitialAd.show();
    }

    @Override
    public void destroy(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            // Dropping the reference makes isLoaded false, so a later show reports false to its
            // callback.
            interstitialAd = null;
        }
        EventTracker.getInstance().logMessage(activity, "AdmobInterstitial:destroy");
    }
}
