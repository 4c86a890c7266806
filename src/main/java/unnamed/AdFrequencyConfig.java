/*
 * Lazily loads splash-ad settings from the "splashAd" object of the device config JSON and keeps
 * them in one shared instance. Each getter compares its field with a sentinel (0 or -1) and calls
 * loadConfig on first use, which fills all four fields at once. The last ad display time is kept
 * in preferences, not in this object.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class AdFrequencyConfig {

    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * get the same object.
     */
    private static AdFrequencyConfig adFrequencyConfig;

    private int showAd = -1;
    private int showInterval = 0;
    private int stopTime = 0;
    private int showSplash = -1;

    public static synchronized AdFrequencyConfig getInstance() {
        if (adFrequencyConfig == null) {
            adFrequencyConfig = new AdFrequencyConfig();
        }
        return adFrequencyConfig;
    }

    /**
     * Returns the nested splashAd object as text, or an empty string when the config is empty,
     * cannot be parsed or has no splashAd key.
     */
    private String loadSplashJson(Context context) {
        String json = DeviceUtils.getConfigJson(context);
        if (!json.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.getJSONObject("splashAd").toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    private void loadConfig(Context context) {
        //get from config
        try {
            // Defaults are set before parsing so they remain when the JSON is empty and the
            // constructor below throws: 5 * 60 * 1000 = 300000 ms and 3500 ms.
            showInterval = 5 * 60 * 1000;
            stopTime = (int) (3.5f * 1000);

            String configJson = loadSplashJson(context);
            JSONObject jsonObject = new JSONObject(configJson);
            showInterval = jsonObject.optInt("show_interval", 5 * 60 * 1000);
            stopTime = jsonObject.optInt("splash_stop_time", (int) (3.5f * 1000));
            // If parsing fails, showAd and showSplash stay -1, so the next isShowAd or
            // isShowSplash call tries to load again.
            showAd = jsonObject.optInt("show_ad", 0);
            showSplash = jsonObject.optInt("show_splash", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getShowInterval(Context context) {
        if (showInterval == 0) {
            loadConfig(context);
        }
        return showInterval;
    }

    public int getStopTime(Context context) {
        if (stopTime == 0) {
            loadConfig(context);
        }
        return stopTime;
    }

    public boolean isShowAd(Context context) {
        if (showAd == -1) {
            loadConfig(context);
        }
        // Any value but 1 means show, including the 0 default and a -1 left by a failed load.
        return showAd != 1;
    }

    public boolean isShowSplash(Context context) {
        if (showSplash == -1) {
            loadConfig(context);
        }
        return showSplash != 1;
    }

    public void recordShowTime(Context context) {
        DeviceUtils.getPreferences(context).
                edit().putLong("last_splash_ad_show_time", System.currentTimeMillis()).apply();
    }

    public long getLastShowTime(Context context) {
        // Returns 0 when recordShowTime has never run.
        return DeviceUtils.getPreferences(context).getLong("last_splash_ad_show_time", 0);
    }

}
