/*
 * Banner adapter. load checks its inputs, starts the SDK and builds a smart-banner AdView with the
 * resolved unit id and an AdmobBannerListener wrapping the caller's listener, then requests an ad.
 * destroy detaches the listener and frees the view.
 */
package com.obrobex.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest2;
import unnamed.EventTracker;

/**
 * AdMob banner adapter ("a-b-*").
 */
public class AdmobBanner extends AdListenerBase {
    AdView adView;

    @Override
    public void load(Activity activity, AdRequest2 request, AdListenerBase.AdListener listener) {
        EventTracker.getInstance().logMessage(activity, "AdmobBanner:load");
        // Without a listener there is no one to report to, so load throws. Any other missing input
        // is reported through onAdLoadFailed, and load returns without loading.
        if (activity == null || request == null || request.getAdRequest() == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException("AdmobBanner:Please check MediationListener is right.");
            }
            listener.onAdLoadFailed(activity, new AdInfo("AdmobBanner:Please check params is right."));
            return;
        }
        AdmobSdk.initSdk(activity);
        try {
            // The AdView is built on the application context rather than the activity.
            adView = new AdView(activity.getApplicationContext());
            adView.setAdUnitId(AdmobAdapters.unitId(activity, request.getAdRequest()));
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdListener(new AdmobBannerListener(this, listener, activity));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            // Any Throwable while building or requesting is reported as a load failure and logged,
            // never rethrown.
            listener.onAdLoadFailed(activity, new AdInfo("AdmobBanner:load exception, please check log"));
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

    @Override
    public void destroy(Activity activity) {
        if (adView != null) {
            // The listener is cleared before destroy so no callbacks arrive afterwards. Nulling
            // the field makes a second destroy do nothing.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        EventTracker.getInstance().logMessage(activity, "AdmobBanner:destroy");
    }
}
