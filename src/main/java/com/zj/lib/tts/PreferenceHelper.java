/*
 * Static wrappers over one private SharedPreferences file, SevenMins-TTS, through which the TTS
 * settings in this package are read and written. Every method is synchronized on the class.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceHelper {
    private synchronized static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("SevenMins-TTS", Context.MODE_PRIVATE);
    }

    public static synchronized void putString(Context context, String key, String value) {
        // apply makes the value readable in memory at once but writes it to disk in the
        // background.
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * commit writes to disk on the calling thread and blocks until the write finishes.
     */
    public static synchronized void putStringSync(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static synchronized String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static synchronized boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static synchronized void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
