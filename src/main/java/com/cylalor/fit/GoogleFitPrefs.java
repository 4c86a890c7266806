package com.cylalor.fit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Prefs for Google Fit
 */
public final class GoogleFitPrefs {
  /**
   * Stateless holder; every call reads the "GoogleFit_Sp" file again through the supplied Context.
   */
  public static final GoogleFitPrefs INSTANCE = new GoogleFitPrefs();

  private GoogleFitPrefs() {
  }

  private final SharedPreferences getPrefs(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("GoogleFit_Sp",
        Context.MODE_PRIVATE);
    return sharedPreferences;
  }

  /**
   * Prefs for Google Fit for last time updated
   */
  public static final long getLastUpdateTime(Context context) {
    // Defaults to 0, so on first run every workout with an end time above 0 counts as new.
    return INSTANCE.getPrefs(context).getLong("google_fit_last_update_time", 0L);
  }

  /**
   * Prefs for Google Fit for last time updated
   */
  public static final void setLastUpdateTime(Context context, long value) {
    // apply writes asynchronously; a read right after in the same process still sees the new value
    // through the shared in-memory map.
    INSTANCE.getPrefs(context).edit().putLong("google_fit_last_update_time", value).apply();
  }

  /**
   * Prefs for Google Fit authorization status
   */
  public static final boolean isAuthed(Context context) {
    // Defaults to false until a sign-in or a connect has set it.
    return INSTANCE.getPrefs(context).getBoolean("google_fit_authed", false);
  }

  /**
   * Prefs for Google Fit authorization status
   */
  public static final void setAuthed(Context context, boolean value) {
    INSTANCE.getPrefs(context).edit().putBoolean("google_fit_authed", value).apply();
  }

  /**
   * Prefs for Google Fit Option
   */
  public static final boolean isOptionEnabled(Context context) {
    // Separate from isAuthed: sign-in and disconnect set both, but a connection failure only
    // clears authed.
    return INSTANCE.getPrefs(context).getBoolean("google_fit_option", false);
  }

  /**
   * Prefs for Google Fit Option
   */
  public static final void setOptionEnabled(Context context,boolean value) {
    INSTANCE.getPrefs(context).edit().putBoolean("google_fit_option", value).apply();
  }

}
