/*
 * Answers feature and layout questions from experiment settings, each as a boolean or a group
 * letter. Most getters compare one DeviceUtils.getConfigString value against a fixed string, and
 * the fallback default decides the answer when the key is unset. Some first consult
 * getAbTestDebugType, a type stored in UserPrefs that forces the result before the config is read
 * when the ab_test_debug preference is on. applyAbTestConfig simply calls the getters in a row and
 * discards their results.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.text.TextUtils;

import unnamed.DeviceUtils;

public class AbTestConfig {
    public static int getAbTestDebugType(Context context) {
        // -1 means no override; it is returned when the context is null or debugging is off, and
        // is also the default when no type is stored.
        int abTestDebugType = -1;
        if (context != null && UserPrefs.getPrefBoolean(context, "ab_test_debug", false)) {
            abTestDebugType = UserPrefs.getPrefInt(context, "ab_test_debug_type", -1);
        }
        return abTestDebugType;
    }

    public static String getIncreaseRestTimeType(Context context) {
        // Goes through getAbGroup, so a debug override or an unrecognised config value still
        // yields one of A, B or C, with A as the fallback.
        return getAbGroup(context, "increase_rest_time_type", "A");
    }

    public static void applyAbTestConfig(Context context) {
        doNothing();
        isProBtnGreen(context);
        // The coffee-text lookup is made only when the pay page is not in top-button style.
        if (!isTopBtnPayStyle(context)) {
            isPayPageCoffeeText(context);
        }

        isShowExitExerciseAd(context);
        isReportAdCardStyle(context);
        isShowProSetupAtStart(context);
        isNoLimitAddRestTime(context);
        isShowGiveUpWhenExit(context);
        isShowPersonalizedPlanSmallCard(context);
        canSkipWarmUp(context);
        isUseNewCalories(context);
        getIncreaseRestTimeType(context);
        isCurrentDayBanner(context);
        isEnableExitCardAd(context);
        isEnableNewPayUi(context);
    }

    public static void doNothing() {
    }

    public static boolean canSkipWarmUp(Context context) {
        // A locally stored "yes" wins first; the config value is consulted only otherwise, and
        // both default to "no".
        String abTestConfig = DeviceUtils.getPreferences(context).getString("can_skip_warm_up_cool_down", "no");
        if (TextUtils.equals(abTestConfig, "yes")) {
            return true;
        }

        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "can_skip_warm_up_cool_down", "no"))) {
            return true;
        }
        return false;
    }

    public static boolean isEnableExitCardAd(Context context) {
        int abTestDebugType = getAbTestDebugType(context);

        // Debug type -1 falls through to the config lookup, 0 forces true, and 1 or any other
        // value forces false; isEnableNewPayUi and isCurrentDayBanner use the same mapping.
        switch (abTestDebugType) {
            case -1:
                break;
            case 0:
                return true;
            case 1:
            default:
                return false;
        }

        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "enable_exit_card_ad", "no"))) {
            return true;
        }
        return false;
    }

    public static boolean isEnableNewPayUi(Context context) {
        int abTestDebugType = getAbTestDebugType(context);

        switch (abTestDebugType) {
            case -1:
                break;
            case 0:
                return true;
            case 1:
            default:
                return false;
        }

        // Both conditions are required: the config must say "yes" and GooglePlayChecker must
        // report availability, otherwise the result is false.
        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "enable_new_pay_ui", "no"))
                && GooglePlayChecker.getInstance().isAvailable(context)) {
            return true;
        }
        return false;
    }

    public static boolean isNoLimitAddRestTime(Context context) {
        // The default here is "yes", so an unset key returns true; isShowGiveUpWhenExit behaves
        // the same way.
        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "no_limit_add_rest_time", "yes"))) {
            return true;
        }
        return false;
    }

    public static boolean isTopBtnPayStyle(Context context) {
        if (TextUtils.equals("top_btn", DeviceUtils.getConfigString(context, "pay_page_style", "top_btn"))) {
            return true;
        }
        return false;
    }

    public static boolean isPayPageCoffeeText(Context context) {
        // Only English locales consult pay_page_text; every other locale returns true without
        // reading the config.
        if (LocaleUtil.isEnglish(context)) {
            if (TextUtils.equals("have_coffee", DeviceUtils.getConfigString(context, "pay_page_text", "have_coffee"))) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    public static boolean isProBtnGreen(Context context) {
        if (TextUtils.equals("green", DeviceUtils.getConfigString(context, "pro_btn_color", "green"))) {
            return true;
        }
        return false;
    }

    public static boolean isReportAdCardStyle(Context context) {
        String style = DeviceUtils.getConfigString(context, "report_ad_style", "card");
        if (TextUtils.equals("card", style)) {
            return true;
        }
        return false;
    }

    public static boolean isCurrentDayBanner(Context context) {
        int abTestDebugType = getAbTestDebugType(context);

        switch (abTestDebugType) {
            case -1:
                break;
            case 0:
                return true;
            case 1:
            default:
                return false;
        }

        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "current_day_banner", "no"))) {
            return true;
        }
        return false;
    }

    public static boolean isShowExitExerciseAd(Context context) {
        String showAd = DeviceUtils.getConfigString(context, "show_exit_exercise_ad", "show");
        // Returns false only for exactly "hide"; "show", the default, and any other value give
        // true.
        return TextUtils.equals("show", showAd) ||
                !TextUtils.equals("hide", showAd);
    }

    public static boolean isShowGiveUpWhenExit(Context context) {
        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "show_give_up_when_exit_exercise", "yes"))) {
            return true;
        }
        return false;
    }

    public static boolean isShowPersonalizedPlanSmallCard(Context context) {
        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "show_personalized_plan_small_card", "no"))) {
            return true;
        }
        return false;
    }

    public static boolean isShowProSetupAtStart(Context context) {
        // Only "start" gives true; the default "result" and anything else give false.
        String saveData = DeviceUtils.getConfigString(context, "show_pro_setup_position", "result");
        if (TextUtils.equals("start", saveData)) {
            return true;
        }
        return false;
    }

    public static boolean isUseNewCalories(Context context) {
        if (TextUtils.equals("yes", DeviceUtils.getConfigString(context, "use_new_calories", "no"))) {
            return true;
        }
        return false;
    }

    public static String getAbGroup(Context context, String key, String def) {
        int type = getAbTestDebugType(context);

        // Debug types map in reverse order: 0 gives C, 1 gives B, 2 gives A; -1 or any other
        // number falls through to the config.
        switch (type) {
            case 0:
                return "C";
            case 1:
                return "B";
            case 2:
                return "A";
        }

        String ab = DeviceUtils.getConfigString(context, key, def);
        if (TextUtils.equals("A", ab)) {
            return "A";
        } else if (TextUtils.equals("B", ab)) {
            return "B";
        } else if (TextUtils.equals("C", ab)) {
            return "C";
        }

        // A value outside A, B and C returns def unchanged, e.g. a stored "D" with def "A" returns
        // "A".
        return def;
    }
}
