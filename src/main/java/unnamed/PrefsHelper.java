package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in the "thirtyDayFit" preferences file, opened in private mode (0); UserPrefs and
 * UnitPreferences use the same file. Writes use apply(), so they reach disk asynchronously, and a
 * read right after a write sees the in-memory value.
 */
public class PrefsHelper {
    public static synchronized int getInt(Context context, String str, int def) {
        return getPrefs(context).getInt(str, def);
    }

    public static synchronized void putInt(Context context, String str, int value) {
        getPrefs(context).edit().putInt(str, value).apply();
    }

    public static float getLastWeight(Context context) {
        // Returns 143.3 when no weight has been stored yet.
        return getPrefs(context).getFloat("last_input_weight", 143.3f);
    }

    public static synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("thirtyDayFit", 0);
    }

    public static synchronized String getString(Context context, String str, String def) {
        return getPrefs(context).getString(str, def);
    }

    public static synchronized boolean getBoolean(Context context, String str, boolean def) {
        return getPrefs(context).getBoolean(str, def);
    }

    public static synchronized void putString(Context context, String str, String str2) {
        getPrefs(context).edit().putString(str, str2).apply();
    }

    /**
     * The default is unboxed, so passing a null def throws NullPointerException.
     */
    public static synchronized Long getLong(Context context, String str, Long def) {
        return getPrefs(context).getLong(str, def);
    }

    public static void setLastWeight(Context context, float f) {
        getPrefs(context).edit().putFloat("last_input_weight", f).apply();
    }

    public static synchronized void putBoolean(Context context, String str, boolean z) {
        getPrefs(context).edit().putBoolean(str, z).apply();
    }

    /**
     * Removes every key in the file, including the stored weight and height.
     */
    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    /**
     * A null Long throws NullPointerException when it is unboxed.
     */
    public static synchronized void putLong(Context context, String str, Long l) {
        getPrefs(context).edit().putLong(str, l).apply();
    }

    public static float getLastHeight(Context context) {
        // 0 means that no height has been stored.
        return getPrefs(context).getFloat("last_input_height", 0.0f);
    }
}
