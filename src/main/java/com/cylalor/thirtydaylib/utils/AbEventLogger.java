/*
 * Maps experiment group values read through DeviceUtils.getConfigString to fixed analytics event
 * names and sends them through logEvent. Each report method reads one key, compares it against
 * fixed values and logs at most one event; any other value, including the fallback default, logs
 * nothing. logEvent sends the event to FirebaseEventLogger and, when CoachTipUtil.isEnabled
 * passes, also appends it to the CrashLogger log.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obrobex.firebase_analytics.FirebaseEventLogger;
import unnamed.CoachTipUtil;
import unnamed.DeviceUtils;

/**
 * Firebase ab event统计
 */
public class AbEventLogger {
  public static void reportCurrentDayBanner(Context context) {
    // The default "none" matches neither branch, so an unset key sends no event; "yes" maps to
    // suffix 2 and "no" to suffix 1.
    String currentDayBanner = DeviceUtils.getConfigString(context, "current_day_banner", "none");

    if (TextUtils.equals(currentDayBanner, "yes")) {
      logEvent(context, "ab_currentday_ad_2");
    } else if (TextUtils.equals(currentDayBanner, "no")) {
      logEvent(context, "ab_currentday_ad_1");
    }
  }

  public static void reportRestTimeAb(Context c) {
    // The rest-time, finish-all, quit and start reports all read this same key, so groups A, B and
    // C map to suffixes 1, 2 and 3 in each of them; the value is used as read, without the debug
    // override applied in AbTestConfig.getAbGroup.
    String restTimeType = DeviceUtils.getConfigString(c, "increase_rest_time_type", "none");
    if (TextUtils.equals(restTimeType, "A")) {
      logEvent(c, "ab_resttime_1");
    } else if (TextUtils.equals(restTimeType, "B")) {
      logEvent(c, "ab_resttime_2");
    } else if (TextUtils.equals(restTimeType, "C")) {
      logEvent(c, "ab_resttime_3");
    }
  }

  public static void reportFinishAllAb(Context c) {
    String restTimeType = DeviceUtils.getConfigString(c, "increase_rest_time_type", "none");
    if (TextUtils.equals(restTimeType, "A")) {
      logEvent(c, "def_exe_finishall_1");
    } else if (TextUtils.equals(restTimeType, "B")) {
      logEvent(c, "def_exe_finishall_2");
    } else if (TextUtils.equals(restTimeType, "C")) {
      logEvent(c, "def_exe_finishall_3");
    }
  }

  public static void reportQuitAb(Context c) {
    String restTimeType = DeviceUtils.getConfigString(c, "increase_rest_time_type", "none");
    if (TextUtils.equals(restTimeType, "A")) {
      logEvent(c, "def_exe_quit_1");
    } else if (TextUtils.equals(restTimeType, "B")) {
      logEvent(c, "def_exe_quit_2");
    } else if (TextUtils.equals(restTimeType, "C")) {
      logEvent(c, "def_exe_quit_3");
    }
  }

  public static void reportStartAb(Context c) {
    String restTimeType = DeviceUtils.getConfigString(c, "increase_rest_time_type", "none");
    if (TextUtils.equals(restTimeType, "A")) {
      logEvent(c, "def_exe_start_1");
    } else if (TextUtils.equals(restTimeType, "B")) {
      logEvent(c, "def_exe_start_2");
    } else if (TextUtils.equals(restTimeType, "C")) {
      logEvent(c, "def_exe_start_3");
    }
  }

  public static void logEvent(Context context, String event) {
    // A null context drops the event entirely, including the local log copy.
    if (context == null) {
      return;
    }

    FirebaseEventLogger.logCustomEvent(context, event, "");

    logIfEnabled(context, event);
  }

  private static void logIfEnabled(Context context, String content) {
    // The local copy is written only while this check passes; the analytics event above is sent
    // either way.
    if (CoachTipUtil.isEnabled(context)) {
      CrashLogger.appendToLog(context, content);
    }
  }
}
