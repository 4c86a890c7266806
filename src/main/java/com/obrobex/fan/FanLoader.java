/*
 * Loads and shows an Audience Network interstitial, and also holds canLoad, the argument and
 * availability check that the banner and native adapters run too. load creates the ad and maps its
 * callbacks onto the caller's listener, and isLoaded asks the ad itself. show hands the work to a
 * FanCallbackForwarder after showDelay, and notifyFinished does the actual show. The close
 * callback waits in closeCallback from the show until the dismiss event, which gives it true once;
 * a failed or impossible show gives it false at once.
 */
package com.obrobex.fan;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.FullScreenAdAdapter;
import unnamed.AdRequest2;
import unnamed.EventTracker;
import unnamed.TaskHelper;

/**
 * Audience Network interstitial adapter ("f-i-*", named by FanAds.LOADER_NAME).
 */
public class FanLoader extends FullScreenAdAdapter {
    InterstitialAd interstitialAd;
    /**
     * Set only while a shown ad may still be dismissed; cleared on dismiss or when show fails.
     */
    private AdCloseCallback closeCallback;

    /**
     * The checks every FAN adapter makes first: its arguments, then that Audience Network may be
     * used here (FanAds.initIfInstalled); a failure reaches the listener.
     */
    static boolean canLoad(Activity activity, AdRequest2 request, AdListenerBase.AdListener listener, String tag) {
        // Logged before any check, so even a rejected request records tag plus ":load", e.g.
        // "FanBanner:load".
        EventTracker.getInstance().logMessage(activity, tag + ":load");
        if (activity == null || request == null || request.getAdRequest() == null || listener == null) {
            // A missing listener cannot be told of the failure, so it throws. Any other missing
            // argument is reported to the listener, which may then get a null activity.
            if (listener == null) {
                throw new IllegalArgumentException(tag + ":Please check MediationListener is right.");
            }
            listener.onAdLoadFailed(activity, new AdInfo(tag + ":Please check params is right."));
            return false;
        }
        // When FanAds.initIfInstalled returns false, the request fails before any SDK object is
        // made.
        if (!FanAds.initIfInstalled(activity)) {
            listener.onAdLoadFailed(activity, new AdInfo(tag + ":Facebook client not install."));
            return false;
        }
        return true;
    }

    @Override
    public void load(final Activity activity, AdRequest2 request, final AdListenerBase.AdListener listener) {
        if (!canLoad(activity, request, listener, "FanInterstitial")) {
            return;
        }
        interstitialAd = new InterstitialAd(activity, request.getAdRequest().getId());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onAdClosed(activity);
                // The caller's listener hears of the close first. The callback is read and cleared
                // before it runs, so a repeated dismiss cannot call it twice.
                AdCloseCallback callback = closeCallback;
                closeCallback = null;
                if (callback != null) {
                    callback.onAdClosed(true);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdLoadFailed(activity, new AdInfo("FanInterstitial:onError errorCode:" + adError.getErrorCode()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // An interstitial has no view to hand over, so null is passed.
                listener.onAdLoaded(activity, null);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(activity);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean isLoaded() {
        // False before any load, after destroy, and until the SDK reports the ad loaded.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void show(Activity activity, AdCloseCallback callback) {
        // Returns at once; TaskHelper runs the forwarder, given this loader and the callback,
        // after showDelay.
        TaskHelper.runDelayed(showDelay, new FanCallbackForwarder(this, callback));
    }

    /** Shows the ad once the delay has passed; the callback hears false when it could not be shown. */
    static void notifyFinished(FanLoader loader, AdCloseCallback callback) {
        if (loader.isLoaded()) {
            // Stored before show so that the dismiss callback finds it.
            loader.closeCallback = callback;
            if (loader.interstitialAd.show()) {
                return;
            }
            // show returned false, so no dismiss will come; the callback is dropped here and
            // answered false below.
            loader.closeCallback = null;
        }
        // Reached when nothing was loaded or the show failed; a null callback is allowed.
        if (callback != null) {
            callback.onAdClosed(false);
        }
    }

    @Override
    public void destroy(Activity activity) {
        if (interstitialAd != null) {
            // The listener is detached before destroy, so the ad no longer holds the activity and
            // caller's listener it captured.
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
