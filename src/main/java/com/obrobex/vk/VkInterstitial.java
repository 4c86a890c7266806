/*
 * Wraps an SDK InterstitialAd behind the VideoAd load, show, isLoaded and destroy calls. load
 * checks its inputs, builds the ad for a numeric slot id and hands SDK callbacks to a
 * VkInterstitialListener. That listener sets the shared loaded flag when an ad arrives. show and
 * isLoaded need both a live ad object and that flag. destroy detaches the listener and drops the
 * ad, so the next load starts from nothing.
 */
package com.obrobex.vk;

import android.app.Activity;

import com.my.target.ads.InterstitialAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest;
import unnamed.AdRequest2;
import unnamed.EventTracker;
import unnamed.VideoAd;

public class VkInterstitial extends VideoAd {

    /**
     * The current SDK ad: replaced on each successful load and set to null by destroy.
     */
    InterstitialAd interstitialAd;
    /**
     * Inner request taken from the AdRequest2 given to load; its id must parse as an int.
     */
    AdRequest adSlot;
    /**
     * Written by VkInterstitialListener.onLoad and reset at the start of each load, so a new,
     * still-loading ad is never reported as ready.
     */
    boolean loaded = false;

    @Override
    public void load(Activity activity, AdRequest2 adSlot, final AdListenerBase.AdListener listener) {
        EventTracker.getInstance().logMessage(activity,"VKVideo:load");

        // A null listener is a caller error and throws; any other missing input is reported to the
        // listener as a load failure.
        if (activity == null || adSlot == null
                || adSlot.getAdRequest() == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException(
                        "VKVideo:Please check MediationListener is right.");
            } else {
                listener.onAdLoadFailed(activity, new AdInfo(
                        "VKVideo:Please check params is right."));
            }
            return;
        }

        VkAdapter.init(activity);
        this.adSlot = adSlot.getAdRequest();
        loaded = false;
        try {
            // A non-numeric id throws NumberFormatException, which the catch below turns into
            // onAdLoadFailed.
            int slotId = Integer.parseInt(this.adSlot.getId());
            interstitialAd = new InterstitialAd(slotId, activity.getApplicationContext());
            // Attached before load() is called, so the load result callbacks reach the listener.
            interstitialAd.setListener(new VkInterstitialListener(this, listener, activity));
            interstitialAd.load();
        } catch (Throwable e) {
            if (listener != null) {
                listener.onAdLoadFailed(activity, new AdInfo("VKVideo:load exception, please check log"));
            }
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

    /**
     * Synchronized with destroy, so the ad cannot be nulled between the check and the call; true
     * only means show() was requested.
     */
    @Override
    public synchronized boolean show() {
        if (interstitialAd != null && loaded) {
            interstitialAd.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same condition as show, so a true result means show will call the SDK.
     */
    @Override
    public synchronized boolean isLoaded() {
        return interstitialAd != null && loaded;
    }

    /**
     * A second call finds interstitialAd already null and only logs.
     */
    @Override
    public synchronized void destroy(Activity activity) {
        try {
            if (interstitialAd != null) {
                // The listener is detached before destroy so teardown fires no callbacks. loaded
                // stays true, but isLoaded still fails because interstitialAd is null.
                interstitialAd.setListener(null);
                interstitialAd.destroy();
                interstitialAd = null;
            }
            EventTracker.getInstance().logMessage(activity,"VKVideo:destroy");
        } catch (Throwable e) {
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }
}
