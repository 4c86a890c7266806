/*
 * Reads feature flags from the JSON config string that DeviceUtils.getConfigJson returns. Each
 * call parses the whole string again. An empty string, a missing key or any parse or type error
 * falls back to a default: true for the boolean flags and 0 for the integer values.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class AdConfigUtils extends DeviceUtils {
    public static boolean shouldShowRate(Context context) {
        // When CoachTipUtil.isEnabled is true, the config is not read at all and the result is
        // true.
        if (CoachTipUtil.isEnabled(context)) {
            return true;
        }
        String adConfig = DeviceUtils.getConfigJson(context);
        if (!adConfig.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adConfig);
                if (jsonObject.has("show_rate")) {
                    // Only the value 1 means true; for example, 0 or 2 gives false.
                    return jsonObject.getInt("show_rate") == 1;
                }
            } catch (Exception e) {
                // A malformed config is only logged and then falls through to the default true.
                e.printStackTrace();
            }
        }
        return true;
    }

    public static boolean isMobvistaEnabled(Context context) {
        String adConfig = DeviceUtils.getConfigJson(context);
        if (!adConfig.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adConfig);
                if (jsonObject.has("enable_mobvista")) {
                    return jsonObject.getInt("enable_mobvista") == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    public static int getMobvistaRateIndex(Context context) {
        String adConfig = DeviceUtils.getConfigJson(context);
        if (!adConfig.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adConfig);
                if (jsonObject.has("mobvista_rate_index")) {
                    // The stored integer is returned as it is, with no range check.
                    return jsonObject.getInt("mobvista_rate_index");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getMobvistaRateResult(Context context) {
        String adConfig = DeviceUtils.getConfigJson(context);
        if (!adConfig.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adConfig);
                if (jsonObject.has("mobvista_rate_result")) {
                    return jsonObject.getInt("mobvista_rate_result");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean isTtsEnabled(Context context) {
        String adConfig = DeviceUtils.getConfigJson(context);
        if (!adConfig.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adConfig);
                if (jsonObject.has("tts_1")) {
                    // The check is inverted: "tts_1" equal to 1 disables the feature, and any
                    // other integer enables it.
                    return jsonObject.getInt("tts_1") != 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
