/*
 * Publishes the fully qualified class names of the five AdMob ad types as string constants, and
 * initializes the Mobile Ads SDK until one call succeeds.
 */
package com.obrobex.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdmobSdk {

    public static final String bannerClassName = AdmobBanner.class.getName();

    public static final String nativeBannerClassName = AdmobNativeBanner.class.getName();

    public static final String nativeCardClassName = AdmobNativeCard.class.getName();

    public static final String interstitialClassName = AdmobInterstitial.class.getName();

    public static final String rewardedClassName = AdmobRewardedVideo.class.getName();

    /**
     * Set only after initialize returns normally, so a call that throws leaves it false and a
     * later initSdk tries again.
     */
    private static boolean initialized = false;

    public static void initSdk(Context context) {
        if (!initialized) {
            try {
                // Passes the application context, not the context the caller supplied.
                MobileAds.initialize(context.getApplicationContext());
                initialized = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
