/*
 * start writes the builder's values to the DeviceUtils preferences. It then starts DownloadService
 * when caching is off or the last update check is older than the update interval. Builder is a
 * plain holder of public fields.
 */
package com.obrobex.baseadlib;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ltd.sd.common.core.service.DownloadService;
import unnamed.AppPrefs;
import unnamed.DeviceUtils;

/**
 * Starts the ad library for a session: stores the remote ad config (each position's network order)
 * and the ad server's address, and starts DownloadService to refresh the server's data and images.
 */
public class AdManager {
    public static class Builder {
        /** The ad server's address; the system property "ad.server.url" overrides it. */
        public String url = "";
        /**
         * Stored as "ad_type".
         */
        public int adType = 0;
        /** The remote ad config, {"position key": [network keys]}; "" keeps the stored one. */
        public String configValue = "";
        /** true: ask the server at most once per its update interval; false: on every start. */
        public boolean cacheEnabled = true;
    }

    public static void start(Activity activity, Builder builder) {
        try {
            android.content.SharedPreferences.Editor editor = DeviceUtils.getPreferences(activity).edit();
            // An empty configValue leaves the stored "ad_config" as it was.
            if (!TextUtils.isEmpty(builder.configValue)) {
                editor.putString("ad_config", builder.configValue);
            }
            // A null url is stored as "".
            editor.putString("ad_server_url", builder.url == null ? "" : builder.url);
            editor.putInt("ad_type", builder.adType);
            editor.apply();
            long sinceCheck = System.currentTimeMillis() - AppPrefs.getLastUpdateCheck(activity);
            // The interval is in hours. With an interval of 12 and a last check 13 hours ago,
            // 46,800,000 ms is more than 43,200,000 ms, so the service starts.
            if (!builder.cacheEnabled || sinceCheck > AppPrefs.getUpdateInterval(activity) * 3600000L) {
                activity.startService(new Intent(activity, DownloadService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
