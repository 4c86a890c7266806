/*
 * Forwards Google rewarded video callbacks to the mediation listener and logs each one through
 * EventTracker. Both a reward and leaving the application map to onAdClicked. A close maps to
 * onAdClosed, a load failure to onAdLoadFailed with the error code in its message, and a load to
 * onAdLoaded with a null view. Opened and started are only logged, and completion does nothing.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.EventTracker;

class AdmobRewardedVideoListener implements RewardedVideoAdListener{

    final AdmobRewardedVideo owner;
    final Activity activity;
    /**
     * Each forwarding method checks this for null, so a null listener turns every callback into
     * logging only.
     */
    final AdListenerBase.AdListener listener;

    AdmobRewardedVideoListener(AdmobRewardedVideo rewardedVideo, Activity activity, AdListenerBase.AdListener listener)
    {
        owner = rewardedVideo;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {

        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewarded");
        if (listener != null) {
            // A user who earns a reward and also leaves the application can trigger onAdClicked
            // twice, once from each callback.
            listener.onAdClicked(activity);
        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewardedVideoAdLeftApplication");
        if (listener != null) {
            listener.onAdClicked(activity);
        }

    }

    @Override
    public void onRewardedVideoAdClosed() {
        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewardedVideoAdClosed");
        if (listener != null) {
            listener.onAdClosed(activity);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Example: error code 3 produces the message "AdmobVideo:onAdFailedToLoad errorCode:3" for
        // the listener.
        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewardedVideoAdFailedToLoad:" + i);
        if (listener != null) {
            listener.onAdLoadFailed(activity, new AdInfo("AdmobVideo:onAdFailedToLoad errorCode:" + i));
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewardedVideoAdLoaded");
        if (listener != null) {
            listener.onAdLoaded((Context) activity, (View) null);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

        EventTracker.getInstance().logMessage(activity, "AdmobVideo:onRewardedVideoStarted");
    }
}
