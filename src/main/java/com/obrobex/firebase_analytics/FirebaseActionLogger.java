/*
 * Maps app actions (screens shown, profile inputs, workout progress, payments, ads) onto a single
 * Firebase event, auto_analytics, whose one String parameter is named after the action. Every
 * public method funnels into logAutoAnalytics, which sends through AnalyticsTracker and then
 * mirrors the same name and value to the FirebaseEventLogger callback. Screen-shown methods send
 * an empty value, and several build the value as text, an underscore and a number.
 */
package com.obrobex.firebase_analytics;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirebaseActionLogger {
//    setBirthday 设置生日
public static void setBirthday(Context context, long timeInMillis) {
        // Formats in the default time zone: timeInMillis 0 gives 1970-01-01 in UTC but 1969-12-31
        // in zones west of UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(timeInMillis));
        logAutoAnalytics(context, "birthday", date);
        }

/**
 * show_index
 *
 * 显示首页
 */
public static void logShowIndex(Context context) {
    // The empty value is still sent, so the parameter name alone marks which screen was shown.
    logAutoAnalytics(context, "show_index", "");
}

public static void logShowPayCard(Context context) {
    logAutoAnalytics(context, "show_pay_card", "");
}

    /**
     * show_pay_page
     *
     * 显示付费墙页面
     */
    public static void logShowPayPage(Context context, String arg) {
        // The caller's arg goes through unchanged as the parameter value.
        logAutoAnalytics(context, "show_pay_page", arg);
    }

    /**
     * show_pay_lock_page
     *
     * 显示解锁页面
     */
    public static void logShowPayLockPage(Context context, String arg) {
        logAutoAnalytics(context, "show_pay_lock_page", arg);
    }

/**
 * show_routines
 *
 * 显示routines页面
 */
public static void logShowRoutines(Context context) {
    logAutoAnalytics(context, "show_routines", "");
}
/**
 * trouble_zone
 * 记录选择了哪个部位;
 */
public static void logTroubleZone(Context context, String arg) {
    logAutoAnalytics(context, "trouble_zone", arg);
}
/**
 * setHeight身高
 * 记录输入的身高
 */
public static void setHeight(Context context, String arg) {
    logAutoAnalytics(context, "height", arg);
}
/**
 * setWeight体重
 * 记录输入的体重
 */
public static void setWeight(Context context, String arg) {
    logAutoAnalytics(context, "weight", arg);
}

    /**
     * show_training_day ：记录显示的是第几天
     */
    public static void logShowTrainingDay(Context context, String arg) {
        logAutoAnalytics(context, "show_training_day", arg);
    }

/**
 * show_setting 显示setting页面
 */
public static void logShowSetting(Context context) {
    logAutoAnalytics(context, "show_setting", "");
}
/**
 * setGender 记录性别
 */
public static void setGender(Context context, String arg) {
    logAutoAnalytics(context, "gender", arg);
}

/**
 * feel_level
 * 记录用户的选项level，levelValue是对应于level的值
 */
public static void logFeelLevel(Context context, String level, String levelValue) {
    // Joins both parts, e.g. level "2" with levelValue "hard" gives "2_hard".
    logAutoAnalytics(context, "feel_level", level + "_" + levelValue);
}

/**
 * start_download_workout 开始下载workout
 */
public static void logStartDownloadWorkout(Context context, String arg) {
    logAutoAnalytics(context, "start_download_workout", arg);
}
    /**
     * download_workout_success 下载workout成功
     */
    public static void logDownloadWorkoutSuccess(Context context, String arg) {
        logAutoAnalytics(context, "download_workout_success", arg);
    }

    public static void logPayFailed(Context context, int requestCode) {
        // The code becomes its decimal text, e.g. 3 gives "3".
        logAutoAnalytics(context, "pay_failed", requestCode + "");
    }

/**
 * exercise_start 开始锻炼
 */
public static void logExerciseStart(Context context, String arg) {
    logAutoAnalytics(context, "exercise_start", arg);
}

/**
 * exercise_level 记录锻炼的level
 */
public static void logExerciseLevel(Context context, String arg) {
    logAutoAnalytics(context, "exercise_level", arg);
}


public static void logShowTroubleZone(Context context, String arg) {
    // Uses a separate key from trouble_zone, so showing the screen and choosing a zone are counted
    // apart.
    logAutoAnalytics(context, "show_trouble_zone", arg);
}

public static void logShowReport(Context context) {
    logAutoAnalytics(context, "show_report", "");
}

    public static void logExerciseJumpOut(Context context, String workoutType, int progress) {
        // progress is shifted by one, so "abs" with progress 4 is logged as "abs_5", and 0 as
        // "abs_1".
        logAutoAnalytics(context, "exercise_jump_out", workoutType + "_" + (progress + 1) );
    }

public static void logShowPersonalData(Context context, String which) {
    logAutoAnalytics(context, "show_personal_data", which);
}

    public static void logExerciseComplete(Context context, String workoutType) {
        logAutoAnalytics(context, "exercise_complete", workoutType);
    }

public static void logRewardAdSuccess(Context context, String which) {
    logAutoAnalytics(context, "reward_ad_success", which);
}

    public static void logExerciseAddRestTime(Context context, String workoutType, int index) {
        // Same shift: index 0 with "abs" is logged as "abs_1".
        logAutoAnalytics(context, "exercise_add_rest_time", workoutType + "_" + (index + 1));
    }

    public static void logSetReminderInGuide(Context context) {
        logAutoAnalytics(context, "set_reminder_in_guide", "");
    }

    public static void logFeedBack(Context context, String arg) {
        logAutoAnalytics(context, "feed_back", arg);
    }

    public static void logShowPayGuideFlow(Context context, String which) {
        logAutoAnalytics(context, "show_pay_guide_flow", which);
    }

    public static void logPaySuccessMonth(Context context, String which) {
        // Month and year successes use separate keys so each plan is counted on its own.
        logAutoAnalytics(context, "pay_success_month", which);
    }

    public static void logPaySuccessYear(Context context, String which) {
        logAutoAnalytics(context, "pay_success_year", which);
    }

    public static void logShowExerciseLevel(Context context, String which) {
        logAutoAnalytics(context, "show_exercise_level", which);
    }

    public static void logClickInfo(Context context, String categroy, int progress) {
        // No shift here, unlike the exercise methods: "abs" with progress 4 gives "abs_4".
        logAutoAnalytics(context, "click_info", categroy + "_" + progress);
    }

    public static void logClickVideo(Context context, String categroy, int progress) {
        logAutoAnalytics(context, "click_video", categroy + "_" + progress);
    }

    public static void logClickMonthSub(Context context, String which) {
        // The key click_sub_month is a parameter of auto_analytics, distinct from the
        // click_month_sub event in FirebaseEventLogger.
        logAutoAnalytics(context, "click_sub_month", which);
    }

    public static void logClickYearSub(Context context, String which) {
        logAutoAnalytics(context, "click_sub_year", which);
    }

    private static void logAutoAnalytics(Context context, String name, String value) {
        // The callback below runs whatever AnalyticsTracker's gates decide, even for a null
        // context or disabled analytics.
        AnalyticsTracker.logEvent(context, "auto_analytics", new String[] {name}, new Object[] {value});
        if (FirebaseEventLogger.callback!= null) {
            FirebaseEventLogger.callback.onAnalyticsEvent("auto_analytics", name, value);
        }
    }
}
