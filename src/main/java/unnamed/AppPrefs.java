/*
 * Reads and writes string, int and long values in the preferences that DeviceUtils returns, with
 * one fixed key per setting. Every write goes through apply, so it is asynchronous and reports no
 * failure. Getters fall back to defaults: "" for the ad strings, 0 for the config version and the
 * last check time, and 5 for the update interval in hours. The image folder lives under the app's
 * internal files directory and is created on demand.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * What DownloadService stores from the ad server, in the ad library's preferences, and the folder of
 * the images it caches.
 */
public class AppPrefs {
    /**
     * The preferences are fetched on every call; no instance is cached in this class.
     */
    private static SharedPreferences prefs(Context context) {
        return DeviceUtils.getPreferences(context);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /**
     * apply updates memory at once and disk later, so a read made right after the write already
     * sees the new value.
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getExitAd(Context context) {
        return getString(context, "exitad", "");
    }

    public static void setExitAd(Context context, String value) {
        put(context, "exitad", value);
    }

    public static String getSelfAds(Context context) {
        return getString(context, "self_ads", "");
    }

    public static void setSelfAds(Context context, String value) {
        put(context, "self_ads", value);
    }

    public static String getSelfSpread(Context context) {
        return getString(context, "self_spread", "");
    }

    public static void setSelfSpread(Context context, String value) {
        put(context, "self_spread", value);
    }

    public static void setTextAd(Context context, String value) {
        put(context, "textad", value);
    }

    public static void setUpdateInfo(Context context, String value) {
        put(context, "update", value);
    }

    public static void setExtendsData(Context context, String value) {
        put(context, "extends_data", value);
    }

    public static int getConfigVersion(Context context) {
        // Returns 0 until some version has been stored.
        return prefs(context).getInt("version", 0);
    }

    public static void setConfigVersion(Context context, int version) {
        prefs(context).edit().putInt("version", version).apply();
    }

    /** Hours between two checks of the ad server. */
    public static void setUpdateInterval(Context context, int hours) {
        prefs(context).edit().putInt("update_interval", hours).apply();
    }

    public static int getUpdateInterval(Context context) {
        // Returns 5 when no interval has been stored.
        return prefs(context).getInt("update_interval", 5);
    }

    public static void markUpdateCheck(Context context) {
        // Stores wall-clock milliseconds, so the stamp shifts if the device clock is changed.
        prefs(context).edit().putLong("last_update_check", System.currentTimeMillis()).apply();
    }

    public static long getLastUpdateCheck(Context context) {
        // A result of 0 means no check has been recorded yet.
        return prefs(context).getLong("last_update_check", 0);
    }

    /** The folder of the cached ad images, made when missing; "" when it cannot be made. */
    public static String getImageDir(Context context) {
        File dir = new File(context.getFilesDir(), "ad_images");
        // mkdirs runs only when the folder is missing. If mkdirs fails, the result is "", which
        // callers have to handle instead of a path.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }
}
