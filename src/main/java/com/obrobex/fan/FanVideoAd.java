/*
 * Wraps a Facebook rewarded video ad behind the VideoAd contract, sharing one RewardedVideoAd
 * field across its methods. load checks its inputs and FanAds.initIfInstalled, then builds an ad
 * for the placement id and attaches a FanVideoAdListener that relays SDK events to the caller's
 * callback. show and isLoaded act only once the SDK reports the ad loaded, and destroy detaches
 * the listener and releases the ad.
 */
package com.obrobex.fan;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest;
import unnamed.AdRequest2;
import unnamed.EventTracker;
import unnamed.VideoAd;

public class FanVideoAd extends VideoAd {

    /**
     * Null until load builds an ad, and null again after destroy.
     */
    RewardedVideoAd rewardedVideoAd;
    AdRequest placement;

    @Override
    public boolean isLoaded() {
        return (rewardedVideoAd != null) && (rewardedVideoAd.isAdLoaded());
    }

    @Override
    public boolean show() {
        try{
            // Returns false when there is no ad or it is not loaded yet, and also when the SDK
            // call throws.
            if(rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
               return rewardedVideoAd.show();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
       return false;
    }

    @Override
    public void load(Activity activity, AdRequest2 adRequest, AdListenerBase.AdListener callback) {
        EventTracker.getInstance().logMessage(activity, "FanVideo:load");
        // A null callback leaves nowhere to report to, so that case throws; any other missing
        // argument is reported through onAdLoadFailed.
        if (activity == null || adRequest == null || adRequest.getAdRequest() == null || callback == null) {
            if(callback == null) {
                throw new IllegalArgumentException("FanVideo:Please check MediationListener is right.");
            } else {
                callback.onAdLoadFailed(activity, new AdInfo("FanVideo:Please check params is right."));
                return;
            }
        }

        boolean isInit = FanAds.initIfInstalled(activity);
        if(!isInit) {
            if(callback != null) {
                callback.onAdLoadFailed(activity, new AdInfo("FanVideo:Facebook client not install."));
            }
            return;
        }

        this.placement = adRequest.getAdRequest();

        try{
            this.rewardedVideoAd = new RewardedVideoAd(activity.getApplicationContext(), this.placement.getId());
            this.rewardedVideoAd.setAdListener(new FanVideoAdListener(this, activity, callback));
            //加载视频广告
            rewardedVideoAd.loadAd();
        }catch (Throwable e) {
            // Failures while building or loading the ad are only logged, and the callback gets
            // neither onAdLoaded nor onAdLoadFailed from this path.
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

    @Override
    public void destroy(Activity activity) {
        try{
            if(this.rewardedVideoAd != null) {
                // The listener is cleared before destroy so no later SDK event reaches the
                // callback; nulling the field makes isLoaded and show return false afterwards.
                this.rewardedVideoAd.setAdListener(null);
                this.rewardedVideoAd.destroy();
                this.rewardedVideoAd = null;
            }

            EventTracker.getInstance().logMessage(activity, "FanVideo:destroy");
        }catch (Throwable e) {
            EventTracker.getInstance().logThrowable(activity, e);
        }

    }
}
