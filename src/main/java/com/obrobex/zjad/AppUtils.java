/*
 * Holds class-name constants for the NativeCardAd and BannerCardAd adapters, and a check that
 * tells whether a package is installed on the device.
 */
package com.obrobex.zjad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {

    private static final String TAG = "AppUtils";
    /**
     * Taken from the class literals, so renaming either class changes these strings.
     */
    public static final String nativeCardClassName = NativeCardAd.class.getName();
    public static final String bannerCardClassName = BannerCardAd.class.getName();
    /** The names AdConfigs and AdConfigParser use for the two. */
    public static final String NATIVE_ADAPTER_NAME = nativeCardClassName;
    public static final String BANNER_ADAPTER_NAME = bannerCardClassName;
    /**
     * Same two values under further names.
     */
    public static final String kClassName = nativeCardClassName;
    public static final String eClassName = bannerCardClassName;

    /**
     * Any exception or error from the lookup leaves packageInfo null. This includes
     * NameNotFoundException for an absent package. The method then logs the name and returns
     * false, so a package that was never installed gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // This flag also reports packages that were uninstalled but whose data was kept.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception | Error error) {
        }
        if (packageInfo == null) {
            Log.e(TAG, "No:" + packageName);
            return false;
        } else {
            return true;
        }
    }
}
