/*
 * Loads and shows a myTarget interstitial. load checks its arguments, parses the slot id and maps
 * the SDK's callbacks onto the caller's listener. The loaded flag is set in onLoad and cleared by
 * load and show, and isLoaded reports it. show runs its check through AdShowListener after
 * showDelay. The close callback it gets waits in closeCallback until the dismiss event gives it
 * true once, or gets false at once when nothing is loaded.
 */
package com.obrobex.vk;

import android.app.Activity;

import com.my.target.ads.InterstitialAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.FullScreenAdAdapter;
import unnamed.AdRequest2;
import unnamed.AdShowListener;
import unnamed.EventTracker;

/**
 * VK interstitial adapter ("vk" in interstitial lists). The slot id must be a number.
 */
public class VkFullScreenAd extends FullScreenAdAdapter {
    InterstitialAd interstitialAd;
    /**
     * Set only by onLoad; a shown ad no longer counts as loaded.
     */
    boolean loaded = false;
    private AdCloseCallback closeCallback;

    @Override
    public void load(final Activity activity, AdRequest2 request, final AdListenerBase.AdListener listener) {
        EventTracker.getInstance().logMessage(activity, "VKInterstitial:load");
        if (activity == null || request == null || request.getAdRequest() == null || listener == null) {
            // Without a listener no one can be told, so it throws; any other missing argument
            // fails through the listener.
            if (listener == null) {
                throw new IllegalArgumentException("VKInterstitial:Please check MediationListener is right.");
            }
            listener.onAdLoadFailed(activity, new AdInfo("VKInterstitial:Please check params is right."));
            return;
        }
        VkAdapter.init(activity);
        // Cleared before reloading, so isLoaded stays false until this request's onLoad.
        loaded = false;
        int slotId;
        try {
            // myTarget takes an int slot, e.g. "12345" gives 12345, while "abc" or an empty id
            // fails the request here.
            slotId = Integer.parseInt(request.getAdRequest().getId());
        } catch (NumberFormatException e) {
            listener.onAdLoadFailed(activity, new AdInfo("VKInterstitial:bad slot id " + request.getAdRequest().getId()));
            return;
        }
        interstitialAd = new InterstitialAd(slotId, activity);
        interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd ad) {
                loaded = true;
                // Interstitials hand over no view, so null is passed.
                listener.onAdLoaded(activity, null);
            }

            @Override
            public void onNoAd(String reason, InterstitialAd ad) {
                listener.onAdLoadFailed(activity, new AdInfo("VKInterstitial:onNoAd:" + reason));
            }

            @Override
            public void onClick(InterstitialAd ad) {
                listener.onAdClicked(activity);
            }

            @Override
            public void onDismiss(InterstitialAd ad) {
                listener.onAdClosed(activity);
                // Read and cleared before it runs, so one show gets at most one true.
                AdCloseCallback callback = closeCallback;
                closeCallback = null;
                if (callback != null) {
                    callback.onAdClosed(true);
                }
            }

            @Override
            public void onDisplay(InterstitialAd ad) {
            }

            @Override
            public void onVideoCompleted(InterstitialAd ad) {
            }
        });
        interstitialAd.load();
    }

    @Override
    public boolean isLoaded() {
        // Both checks matter: after destroy the ad is gone even if the flag is still set.
        return interstitialAd != null && loaded;
    }

    @Override
    public void show(Activity activity, final AdCloseCallback callback) {
        AdShowListener.show(showDelay, new AdShowListener.ShowCallback() {
            @Override
            public void onShow() {
                if (isLoaded()) {
                    closeCallback = callback;
                    // Cleared at show, so a second show without a new load gets false.
                    loaded = false;
                    interstitialAd.show();
                } else if (callback != null) {
                    // Nothing is loaded, so the caller hears at once that no ad was shown; a null
                    // callback is skipped.
                    callback.onAdClosed(false);
                }
            }
        });
    }

    @Override
    public void destroy(Activity activity) {
        if (interstitialAd != null) {
            // The listener is detached first, so the ad no longer holds the activity and caller's
            // listener it captured.
            interstitialAd.setListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
