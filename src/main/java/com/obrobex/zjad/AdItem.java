/*
 * Parses the cached self_ads JSON from AppPrefs into AdItem objects and keeps only the ones that
 * can be shown. loadCached never throws. On empty input it returns an empty list, and a parse
 * error ends the loop but keeps the items read before it.
 */
package com.obrobex.zjad;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;

/**
 * One of the app's own promoted apps, as DownloadService caches them ("self_ads"): its package, store
 * link and the local icon and cover files.
 */
public class AdItem {
    public String appId;
    public String marketUrl;
    public String title;
    public String description;
    public String iconPath;
    public String imagePath;

    /**
     * The cached promotions whose icon (and, if needCover, cover) file is on disk, for apps that are
     * not installed, in server order.
     */
    public static List<AdItem> loadCached(Context context, boolean needCover) {
        List<AdItem> items = new ArrayList<>();
        String json = AppPrefs.getSelfAds(context);
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        try {
            JSONArray apps = new JSONArray(json);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                AdItem item = new AdItem();
                // Missing fields become empty strings, so the package and file checks below see ""
                // rather than null.
                item.appId = app.optString("package", "");
                item.title = app.optString("app_name", "");
                item.description = app.optString("app_des", "");
                item.iconPath = app.optString("app_icon", "");
                item.imagePath = app.optString("app_cover", "");
                item.marketUrl = app.optString("market_url", "market://details?id=" + item.appId);
                // Skipped: no package, an app AppUtils reports as installed, no icon file, or no
                // cover file when needCover asks for one.
                if (item.appId.equals("") || AppUtils.isPackageInstalled(context, item.appId)
                        || !new File(item.iconPath).isFile() || (needCover && !new File(item.imagePath).isFile())) {
                    continue;
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
