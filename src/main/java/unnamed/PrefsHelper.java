/*
 * Static helpers read and write single typed values in one shared preferences file, and each
 * getter returns the given default when the key is missing. The methods marked synchronized lock
 * on PrefsHelper.class. getLastWeight, setLastWeight, clearAll and getLastHeight do not take that
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in the "thirtyDayFit" preferences file, opened in private mode (0); UserPrefs and
 * UnitPreferences use the same file. Writes use apply(), so they reach disk asynchronously, and a
 * read right after a write sees the in-memory value.
 */
public class PrefsHelper {
    public static synchronized int getInt(Context context, String key, int def) {
        return getPrefs(context).getInt(key, def);
    }

    public static synchronized void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static float getLastWeight(Context context) {
        // Defaults to 143.3 when no weight has been saved.
        return getPrefs(context).getFloat("last_input_weight", 143.3f);
    }

    public static synchronized SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("thirtyDayFit", 0);
    }

    public static synchronized String getString(Context context, String key, String def) {
        return getPrefs(context).getString(key, def);
    }

    public static synchronized boolean getBoolean(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static synchronized void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static synchronized Long getLong(Context context, String key, Long def) {
        return getPrefs(context).getLong(key, def);
    }

    public static void setLastWeight(Context context, float weight) {
        getPrefs(context).edit().putFloat("last_input_weight", weight).apply();
    }

    public static synchronized void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void clearAll(Context context) {
        // Clears the whole file, including keys written through UserPrefs and UnitPreferences.
        getPrefs(context).edit().clear().apply();
    }

    public static synchronized void putLong(Context context, String key, Long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static float getLastHeight(Context context) {
        // Defaults to 0 when no height has been saved, unlike the non-zero weight default.
        return getPrefs(context).getFloat("last_input_height", 0.0f);
    }
}
