/*
 * Relays the SDK's rewarded video events for one load to the AdListener given at that load,
 * logging most of them through EventTracker. Load errors become onAdLoadFailed, closing becomes
 * onAdClosed, and video completion is forwarded as onAdClicked; impressions are only logged. The
 * activity and callback are fixed when the listener is built.
 */
package com.obrobex.fan;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class FanVideoAdListener implements RewardedVideoAdListener {
    final FanVideoAd owner;
    final Activity activity;
    final AdListenerBase.AdListener callback;

    FanVideoAdListener(FanVideoAd owner, Activity activity, AdListenerBase.AdListener callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(Ad adBase) {
        EventTracker.getInstance().logMessage(this.activity, "FanVideo:onAdClicked");

        if(this.callback != null) {
            this.callback.onAdClicked(this.activity);
        }
    }

    @Override
    public void onAdLoaded(Ad adBase) {
        if(this.callback != null) {
            // The loaded event carries no AdInfo; null is passed in its place.
            this.callback.onAdLoaded(this.activity, null);
        }

        EventTracker.getInstance().logMessage(this.activity, "FanVideo:onAdLoaded");

    }

    @Override
    public void onError(Ad adBase, AdError adError) {
        // The SDK error code goes into both the log and the failure message, e.g. code 1001 gives
        // "FanVideo:onError errorCode:1001".
        EventTracker.getInstance().logMessage(this.activity, "FanVideo:onError errorCode:" + adError.getErrorCode());

        if(this.callback != null) {
            this.callback.onAdLoadFailed(this.activity, new AdInfo("FanVideo:onError errorCode:"+ adError.getErrorCode()));
        }
    }

    @Override
    public void onLoggingImpression(Ad adBase) {
        EventTracker.getInstance().logMessage(this.activity, "FanVideo:onLoggingImpression");
    }

    @Override
    public void onRewardedVideoClosed() {
        EventTracker.getInstance().logMessage(this.activity, "FanVideo:onRewardedVideoAdClosed");

        if(this.callback != null) {
            this.callback.onAdClosed(this.activity);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        EventTracker.getInstance().logMessage(this.activity, "FanVideo:onRewarded");

        // Completion reaches the caller through onAdClicked, the same method used for real clicks,
        // so the two cannot be told apart there.
        if(this.callback != null) {
            this.callback.onAdClicked(this.activity);
        }
    }
}
