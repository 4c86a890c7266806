/*
 * Relays InterstitialAd SDK callbacks to the mediation AdListener, passing the activity captured
 * at load time and logging each event. Its only write back into the owning VkInterstitial is the
 * loaded flag set in onLoad, which show and isLoaded depend on. Each callback checks for a null
 * listener, although VkInterstitial.load throws before building one with null.
 */
package com.obrobex.vk;

import android.app.Activity;

import com.my.target.ads.InterstitialAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class VkInterstitialListener implements InterstitialAd.InterstitialAdListener {

    /**
     * Used only to set its loaded flag.
     */
    final VkInterstitial owner;
    final AdListenerBase.AdListener listener;
    /**
     * Activity from the load call, passed to every listener call and log entry.
     */
    final Activity activity;

    VkInterstitialListener(VkInterstitial adapter, AdListenerBase.AdListener adListener, Activity activity) {
        owner = adapter;
        listener = adListener;
        this.activity = activity;
    }

    @Override
    public void onClick(InterstitialAd interstitialAd) {
        if (listener != null) {
            listener.onAdClicked(activity);
        }
        EventTracker.getInstance().logMessage(activity,"VKVideo:onClick");
    }

    /**
     * Closing does not clear owner.loaded, so isLoaded keeps returning true after a dismiss until
     * load or destroy runs.
     */
    @Override
    public void onDismiss(InterstitialAd interstitialAd) {
        if (listener != null) {
            listener.onAdClosed(activity);
        }
        EventTracker.getInstance().logMessage(activity,"VKVideo:onDismiss");
    }

    /**
     * Only logged; the mediation listener gets no display event.
     */
    @Override
    public void onDisplay(InterstitialAd interstitialAd) {

        EventTracker.getInstance().logMessage(activity,"VKVideo:onDisplay");
    }

    @Override
    public void onLoad(InterstitialAd interstitialAd) {
        if (listener != null) {
            // show() and isLoaded() look at this flag, so an ad only becomes showable once a
            // listener exists to be told.
            owner.loaded = true;
            listener.onAdLoaded(activity, null);
        }
        EventTracker.getInstance().logMessage(activity,"VKVideo:onLoad");
    }

    /**
     * The SDK reason is appended to the message, e.g. reason "timeout" gives
     * "VKVideo:onAdFailedToLoad errorCode:timeout"; loaded stays false.
     */
    @Override
    public void onNoAd(String reason, InterstitialAd interstitialAd) {
        if (listener != null) {
            listener.onAdLoadFailed(activity, new AdInfo(
                    "VKVideo:onAdFailedToLoad errorCode:" + reason));
        }
        EventTracker.getInstance().logMessage(activity,"VKVideo:onNoAd");
    }

    @Override
    public void onVideoCompleted(InterstitialAd interstitialAd) {
        EventTracker.getInstance().logMessage(activity,"VKVideo:onVideoCompleted");
        if (listener != null) {
            listener.onAdClicked(activity);
        }
    }
}
