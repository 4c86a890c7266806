/*
 * Reads the ad settings kept in the ad_prefs SharedPreferences. Each getter parses the stored JSON
 * again on every call through configObject, and falls back to a default ("", 0 or false) when the
 * text is missing or is not JSON. The per-request helpers parse a config string that is passed in
 * instead. trackClick is the only writer: it counts taps per app id and logs an analytics event.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad library's stored settings: the server config JSON ("extends_data") that switches features
 * such as analytics ("enable_FBA") on or off, and the ad config ("ad_config", from remote config)
 * that orders each ad position's networks.
 */
public class DeviceUtils {

    public static SharedPreferences getPreferences(Context context) {
        // Every method here goes through this one private file, so all of them see the same stored
        // values.
        return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The stored server config, or "" when none has been stored.
     */
    public static String getConfigJson(Context context) {
        return getPreferences(context).getString("extends_data", "");
    }

    /** One value of the server config, or def when it is absent or the config is not JSON. */
    public static String getConfigString(Context context, String key, String def) {
        // Example: with {"a":"b"} stored, key "a" gives "b" and any other key gives def.
        JSONObject config = configObject(getConfigJson(context));
        return config == null ? def : config.optString(key, def);
    }

    /**
     * Returns null for null or empty text and for text that does not parse as a JSON object, so
     * callers need only one null test.
     */
    private static JSONObject configObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The network order of an ad position, as a JSON array of keys (see AdConfigParser), from the
     * stored ad config {"position key": [...]}; "" keeps the built-in order.
     */
    public static String getAdConfig(Context context, String positionKey) {
        JSONObject config = configObject(getPreferences(context).getString("ad_config", ""));
        if (config == null) {
            return "";
        }
        JSONArray order = config.optJSONArray(positionKey);
        // An array comes back as its JSON text, a plain string value comes back as stored, and a
        // missing key gives "".
        return order == null ? config.optString(positionKey, "") : order.toString();
    }

    /** Which AdMob publisher account to use (0, 1 or 2). */
    public static int getPublisherIndex(Context context) {
        JSONObject config = configObject(getConfigJson(context));
        // A missing key or an unreadable config gives 0.
        return config == null ? 0 : config.optInt("publisher_index", 0);
    }

    /** Where on a FAN ad taps do not count, per position, from the server config's "no_click_area". */
    public static String getNoClickArea(Context context, String positionKey) {
        JSONObject config = configObject(getConfigJson(context));
        JSONObject areas = config == null ? null : config.optJSONObject("no_click_area");
        // Both the outer config and its no_click_area object must be present; otherwise the answer
        // is "".
        return areas == null ? "" : areas.optString(positionKey, "");
    }

    /** Whether a request's common config ({"use_adx": 1}) asks for its AdX unit. */
    public static boolean shouldUseAdx(Context context, String commonConfig) {
        JSONObject config = configObject(commonConfig);
        // Example: {"use_adx": 1} gives true, while {"use_adx": 0}, a missing key or invalid JSON
        // give false.
        return config != null && config.optInt("use_adx", 0) == 1;
    }

    /** The region whose unit ids to use: 1 Hong Kong, 2 Singapore, 0 the default ids. */
    public static int getRegion(Context context, String commonConfig) {
        JSONObject config = configObject(commonConfig);
        // A missing key or invalid JSON gives 0.
        return config == null ? 0 : config.optInt("region", 0);
    }

    /** Whether an ad's text holds a word of the server config's "ad_filter" list. */
    public static boolean isAdFiltered(Context context, String text) {
        JSONObject config = configObject(getConfigJson(context));
        JSONArray words = config == null ? null : config.optJSONArray("ad_filter");
        if (words == null || text == null) {
            return false;
        }
        // The text and each word are both lower-cased, so the match ignores case. It is a
        // substring test, so a word inside a longer word also matches.
        String lower = text.toLowerCase();
        for (int i = 0; i < words.length(); i++) {
            String word = words.optString(i, "").toLowerCase();
            // Blank entries are skipped, and the first matching entry ends the search.
            if (!word.isEmpty() && lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Counts a tap on one of the app's own ads; source tells the card (1) from the banner (3). */
    public static void trackClick(Context context, String appId, int source) {
        SharedPreferences prefs = getPreferences(context);
        String key = "self_ad_click_" + appId;
        // Reads the count, adds one and writes it back under a per-app key, applied
        // asynchronously; for example, a count of 2 becomes 3.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        // The event value joins the app id and source, so app id x with source 3 gives "x_3".
        FirebaseEventLogger.logCustomEvent(context, "self_ad_click", appId + "_" + source);
    }
}
