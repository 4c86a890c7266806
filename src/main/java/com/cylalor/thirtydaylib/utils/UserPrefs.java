/*
 * Static typed getters and setters over the SharedPreferences that PrefsHelper.getPrefs returns,
 * plus named accessors that fix a key and a default for each app setting. Every call asks
 * PrefsHelper for the store again. Every read returns the supplied default when the key is
 * missing.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PrefsHelper;

/**
 * The library's preferences. They live in the one store that PrefsHelper and UnitPreferences use, so
 * a value written through any of the three reads back through the others. Writes use apply(); the
 * *Sync and commit* forms write with commit().
 */
public class UserPrefs {
    private static SharedPreferences prefs(Context context) {
        return PrefsHelper.getPrefs(context);
    }

    public static String getPrefString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after the call sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefBooleanSync(Context context, String key, boolean value) {
        // commit() blocks until the write finishes and returns whether it succeeded; that result
        // is discarded here.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static int getPrefInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void setIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void commitIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Returns a boxed Long, which callers such as getHeightLastModified unbox.
     */
    public static Long getPrefLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void setPrefLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getPrefFloat(Context context, String key, float def) {
        return prefs(context).getFloat(key, def);
    }

    /** The flag the billing code writes after a purchase. */
    public static boolean isProUser(Context context) {
        return getPrefBoolean(context, "has_buy_pro", false);
    }

    /**
     * Weight: 1 is kilograms, 0 pounds. Height: 0 is centimetres, 3 feet and inches. With nothing
     * stored, the units are those LWIndexActivity gives a US user: pounds and feet/inches.
     */
    public static int getWeightUnit(Context context) {
        return getPrefInt(context, "weight_unit", 0);
    }

    public static int getHeightUnit(Context context) {
        return getPrefInt(context, "height_unit", 3);
    }

    public static void setLastInputHeight(Context context, float heightCm) {
        // Written with putFloat, so it must be read back with getFloat; getInt on the same key
        // would throw ClassCastException.
        prefs(context).edit().putFloat("last_input_height", heightCm).apply();
    }

    public static float getTargetWeight(Context context) {
        // 0 means that no target has been stored.
        return getPrefFloat(context, "target_weight", 0f);
    }

    /** Pounds, as the target weight is read. */
    public static void setTargetWeight(Context context, float pounds) {
        prefs(context).edit().putFloat("target_weight", pounds).apply();
    }

    public static long getHeightLastModified(Context context) {
        // 0 means that the time has never been set.
        return getPrefLong(context, "last_update_user_status_time", 0L);
    }

    public static void setHeightLastModified(Context context, long time) {
        setPrefLong(context, "last_update_user_status_time", time);
    }

    /** 1 is male, 2 female (AppState.getState reads it back). */
    public static void setUserGender(Context context, int gender) {
        setIntPref(context, "user_gender", gender);
    }

    public static void setUserBirthDate(Context context, long birthDate) {
        setPrefLong(context, "user_birth_date", birthDate);
    }

    public static boolean isCoachTipEnabled(Context context) {
        // Coach tips are on until a false value is stored.
        return getPrefBoolean(context, "enable_coach_tip", true);
    }

    /** The rest between exercises that the user set in the settings (5 to 180 seconds). */
    public static int getRestTime(Context context) {
        return getPrefInt(context, "rest_time", 30);
    }

    public static boolean isRestChanged(Context context) {
        // contains() tells a stored 30 apart from the default 30, which getRestTime alone cannot
        // do.
        return prefs(context).contains("rest_time");
    }

    public static void clearUserPlan(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Keys are collected from getAll() and removed through one editor, so nothing is removed
        // until the commit, and the map from getAll() itself is not modified.
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith("user_plan-")) {
                editor.remove(key);
            }
        }
        // commit() makes the removal final before the method returns.
        editor.commit();
    }
}
