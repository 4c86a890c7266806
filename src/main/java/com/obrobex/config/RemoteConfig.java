/*
 * Reads "ad_config" from RemoteConfigManager with "" as the default. The context is not used, and
 * getInstance is passed null.
 */
package com.obrobex.config;

import android.content.Context;

import unnamed.RemoteConfigManager;

/**
 * The ad config from remote config ("ad_config"), "" until one was fetched.
 */
public class RemoteConfig {
    public static String getConfig(Context context) {
        return RemoteConfigManager.getInstance(null).getString("ad_config", "");
    }
}
