/*
 * Holds two fully qualified adapter class names as constants, for code that looks adapters up by
 * name.
 */
package com.obrobex.amazon;

/**
 * The Amazon adapters' class names, under the names AdConfigs and AdConfigParser use. The Amazon
 * SDK and its adapters are not part of this build, so a waterfall skips these entries.
 */
public class AmazonAdapter {
    public static final String BANNER_ADAPTER_NAME = "com.obrobex.amazon.AmazonBanner";
    public static final String INTERSTITIAL_ADAPTER_NAME = "com.obrobex.amazon.AmazonInterstitial";
}
