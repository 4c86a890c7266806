/*
 * Adapts the Google Mobile Ads rewarded video API to the VideoAd mediation interface. load checks
 * its inputs, initialises the SDK, copies optional extras into fields, picks an ad unit id and
 * starts a load. The result of that load reaches the mediation listener through
 * AdmobRewardedVideoListener. show and isLoaded act only after load has created rewardedAd, and
 * destroy releases the ad and nulls the field.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obrobex.baseadlib.DebugConfig;
import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest;
import unnamed.AdRequest2;
import unnamed.DeviceUtils;
import unnamed.EventTracker;
import unnamed.VideoAd;

public class AdmobRewardedVideo extends VideoAd {


    RewardedVideoAd rewardedAd;
    AdRequest config;

    boolean adForChild;
    String adxId;
    String hkId;
    String sgId;
    String commonConfig;

    @Override
    public void load(Activity activity, AdRequest2 adRequest, AdListenerBase.AdListener mediationListener)
    {
        EventTracker.getInstance().logMessage(activity, "AdmobVideo:load");

        // Bad input is reported through the listener when one exists, so the caller sees an
        // ordinary load failure. With no listener, load throws instead, because there is nowhere
        // to report to. When only the activity is null, onAdLoadFailed still runs and receives a
        // null activity.
        if (activity == null || adRequest == null || adRequest.getAdRequest() == null || mediationListener == null) {
            if (mediationListener != null) {
                mediationListener.onAdLoadFailed(activity, new AdInfo("AdmobVideo:Please check params is right."));
            } else {
                throw new IllegalArgumentException("AdmobVideo:Please check MediationListener is right.");
            }
            return;
        }

        AdmobSdk.initSdk(activity);

        config = adRequest.getAdRequest();
        // With no extras, these fields keep whatever values an earlier load left, or their
        // defaults of false and null.
        if (config.getExtras() != null) {
            adForChild = config.getExtras().getBoolean("ad_for_child");

            // Missing keys become empty strings, which the id choice below treats as "no
            // override".
            adxId = config.getExtras().getString("adx_id", "");
            hkId = config.getExtras().getString("hk_id", "");
            sgId = config.getExtras().getString("sg_id", "");
            commonConfig = config.getExtras().getString("common_config", "");

        }

        // This flag changes the global MobileAds request configuration, and nothing here resets it
        // when the flag is false.
        if (adForChild)
        {
            // 1 tags requests as child-directed
            RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
            builder.setTagForChildDirectedTreatment(1);
            MobileAds.setRequestConfiguration(builder.build());
        }

        try {

            rewardedAd = MobileAds.getRewardedVideoAdInstance(activity.getApplicationContext());

            // Prefer the adx id, otherwise a region-specific id when one is configured
            String adUnitId = config.getId();
            // shouldUseAdx is consulted only when adxId is non-empty. Example: adxId is empty and
            // region is 2. If sgId is "x", the unit id is "x". If sgId is empty, config.getId()
            // stays. Any region other than 1 or 2 also keeps config.getId().
            if (!TextUtils.isEmpty(adxId) && DeviceUtils.shouldUseAdx(activity, commonConfig)) {
                adUnitId = adxId;
            } else {
                int region = DeviceUtils.getRegion(activity, commonConfig);
                if (region == 1) {
                    if (!TextUtils.isEmpty(hkId)) {
                        adUnitId = hkId;
                    }
                } else if (region == 2) {
                    if (!TextUtils.isEmpty(sgId)) {
                        adUnitId = sgId;
                    }
                }
            }

            if (DebugConfig.debug)
            {
                Log.e("ad_log", "AdmobVideo:id " + adUnitId);
            }

            // The request carries no targeting of its own; the child-directed tag reaches it only
            // through the global configuration set above.
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest request = builder.build();

            // The listener is attached after loadAd; callbacks fired before setRewardedVideoAdListener
            // runs would not reach the mediation listener.
            rewardedAd.loadAd(adUnitId, request);
            rewardedAd.setRewardedVideoAdListener(new AdmobRewardedVideoListener(this, activity, mediationListener));
        } catch (Throwable e)
        {
            if (mediationListener != null){
                mediationListener.onAdLoadFailed(activity, new AdInfo("AdmobVideo:load exception, please check log"));
            }

            EventTracker.getInstance().logThrowable(activity, e);
        }

    }

    /**
     * show and isLoaded both lock on this instance. show returns true only when a loaded ad was
     * actually shown; an exception prints its stack trace and yields false.
     */
    @Override
    public synchronized boolean show() {

        try {
            if (rewardedAd != null && rewardedAd.isLoaded())
            {
                rewardedAd.show();
                return true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public synchronized boolean isLoaded() {

        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void destroy(Activity activity) {
        try {
            if (rewardedAd != null)
            {
                // The listener is detached before destroy so that no later callback reaches the
                // mediation listener. Nulling the field makes show and isLoaded return false until
                // the next load. The destroy message is logged even when there was no ad.
                rewardedAd.setRewardedVideoAdListener((RewardedVideoAdListener) null);
                rewardedAd.destroy(activity);
                rewardedAd = null;
            }
            EventTracker.getInstance().logMessage(activity, "AdmobVideo:destroy");
        } catch (Throwable e)
        {
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

}
