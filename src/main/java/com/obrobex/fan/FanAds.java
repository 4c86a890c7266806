/*
 * Decides once per process whether the Facebook Audience Network SDK should be used, and holds the
 * adapter class names that AdConfigParser matches against ad requests.
 */
package com.obrobex.fan;

import android.content.Context;
import android.os.Build;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.PackageUtils;

public class FanAds {
    public static final String BANNER_ADAPTER_NAME = FanBannerAdapter.class.getName();
    public static final String NATIVE_BANNER_ADAPTER_NAME = FanInterstitialAdapter.class.getName();
    public static final String NATIVE_ADAPTER_NAME = FanNativeAdapter.class.getName();
    public static final String LOADER_NAME = FanLoader.class.getName();
    public static final String VIDEO_ADAPTER_NAME = FanVideoAd.class.getName();
    // 0 = not checked yet, 1 = available, -1 = unavailable
    public static int initState = 0;

    /**
     * The first call settles initState and later calls only read it, so an app installed
     * afterwards is not noticed. Availability needs an API level above 16 and either an already
     * initialized SDK or one of four listed apps installed. In the latter case the SDK is
     * initialized here with the application context.
     */
    public static boolean initIfInstalled(Context paramContext) {
        if (initState == 0) {
            if (Build.VERSION.SDK_INT > 16) {
                if (AudienceNetworkAds.isInitialized(paramContext)) {
                    initState = 1;
                    return true;
                } else if ((PackageUtils.isAppInstalled(paramContext, "com.facebook.katana")) || (PackageUtils.isAppInstalled(paramContext, "com.facebook.lite")) || (PackageUtils.isAppInstalled(paramContext, "com.facebook.orca")) || (PackageUtils.isAppInstalled(paramContext, "com.instagram.android"))) {
                    initState = 1;
                    AudienceNetworkAds.initialize(paramContext.getApplicationContext());
                } else {
                    initState = -1;
                }
            } else {
                initState = -1;
            }
        }

        if (initState == 1) {
            return true;
        }
        return false;
    }
}
