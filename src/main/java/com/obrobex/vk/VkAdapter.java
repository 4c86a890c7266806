/*
 * Gives the VK adapters' class names as constants, plus one flag for SDK setup.
 */
package com.obrobex.vk;

import android.content.Context;

/**
 * The VK (myTarget) adapters' class names, under the names AdConfigs and AdConfigParser use, and
 * the SDK's one-time setup.
 */
public class VkAdapter {
    /**
     * Taken from the classes themselves, so renaming a class keeps its constant in step.
     */
    public static final String BANNER_ADAPTER_NAME = VkBanner.class.getName();
    public static final String NATIVE_ADAPTER_NAME = VkNativeCard.class.getName();
    public static final String INTERSTITIAL_ADAPTER_NAME = VkFullScreenAd.class.getName();
    public static final String REWARDED_ADAPTER_NAME = VkInterstitial.class.getName();

    private static boolean initialized = false;

    /** myTarget needs no call before its first request; this only records that VK was used. */
    public static synchronized void init(Context context) {
        // Calls after the first only set the flag again.
        initialized = true;
    }
}
