/*
 * Maps each workout to a relative path made of a folder prefix (ma, fe or co) and a name. Only the
 * abs, arm and free paths depend on state: they switch between the ma and fe folders according to
 * ThirtyDayUtils.isUnlocked. Every other getter returns a constant and ignores its context.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

public class WorkoutVideoPaths {
    /**
     * isUnlocked true gives "ma/abs" and false gives "fe/abs". Arm and free below follow the same
     * rule.
     */
    public static String getAbs(Context context) {
        return ThirtyDayUtils.isUnlocked(context) ? "ma/abs" : "fe/abs";
    }

    public static String getArm(Context context) {
        return ThirtyDayUtils.isUnlocked(context) ? "ma/arm" : "fe/arm";
    }

    public static String getFree(Context context) {
        return ThirtyDayUtils.isUnlocked(context) ? "ma/free" : "fe/free";
    }

    /**
     * Legs always resolves under fe, whatever the unlock state.
     */
    public static String getLegs(Context context) {
        return "fe/legs";
    }

    public static String getLowerBody(Context context) {
        return "ma/lower_body";
    }

    /**
     * The three mastoid levels share the ma folder and differ only in the lev1 to lev3 suffix.
     */
    public static String getMastoidLev1(Context context) {
        return "ma/mastoid_lev1";
    }

    public static String getMastoidLev2(Context context) {
        return "ma/mastoid_lev2";
    }

    public static String getMastoidLev3(Context context) {
        return "ma/mastoid_lev3";
    }

    /**
     * The co folder holds the warm-up, stretch, run, full-body and cardio routines, each at a
     * fixed path.
     */
    public static String getMorningWarmUp(Context context) {
        return "co/morning_warm_up";
    }

    public static String getShoulderNeckStretch(Context context) {
        return "co/shoulder_neck_stretch";
    }

    public static String getAfterRun(Context context) {
        return "co/after_run";
    }

    public static String getBackStretch(Context context) {
        return "co/back_stretch";
    }

    public static String getStretchBeforeBed(Context context) {
        return "co/stretch_before_bed";
    }

    public static String getBeforeRun(Context context) {
        return "co/before_run";
    }

    public static String getFullBody(Context context) {
        return "co/full_body";
    }

    /**
     * These paths use the name "broad_shoulde" exactly as written, with the lev1 to lev3 suffixes.
     */
    public static String getBroadShoulderLev1(Context context) {
        return "ma/broad_shoulde_lev1";
    }

    public static String getBroadShoulderLev2(Context context) {
        return "ma/broad_shoulde_lev2";
    }

    public static String getBroadShoulderLev3(Context context) {
        return "ma/broad_shoulde_lev3";
    }

    public static String getButt(Context context) {
        return "fe/butt";
    }

    public static String getCardio(Context context) {
        return "co/cardio";
    }

    public static String getChest(Context context) {
        return "ma/chest";
    }

    public static String getCoreA(Context context) {
        return "co/a";
    }

    public static String getThinDoubleChin(Context context) {
        return "fe/thin_double_chin";
    }

    public static String getThinFace(Context context) {
        return "fe/thin_face";
    }

    /**
     * Level suffixes here are "lev", while the HIIT getters below use "lv". Callers receive the
     * strings exactly as written.
     */
    public static String getFishlineLev1(Context context) {
        return "ma/fishline_lev1";
    }

    public static String getFishlineLev2(Context context) {
        return "ma/fishline_lev2";
    }

    public static String getFishlineLev3(Context context) {
        return "ma/fishline_lev3";
    }

    /**
     * The HIIT belly levels live under co, while the HIIT killer levels below live under ma.
     */
    public static String getHiitBellyLv1(Context context) {
        return "co/hiit_belly_lv1";
    }

    public static String getHiitBellyLv2(Context context) {
        return "co/hiit_belly_lv2";
    }

    public static String getHiitBellyLv3(Context context) {
        return "co/hiit_belly_lv3";
    }

    /**
     * Like the other fixed getters, these ignore both the context and the unlock state.
     */
    public static String getHiitKillerLv1(Context context) {
        return "ma/hiit_killer_lv1";
    }

    public static String getHiitKillerLv2(Context context) {
        return "ma/hiit_killer_lv2";
    }

    public static String getHiitKillerLv3(Context context) {
        return "ma/hiit_killer_lv3";
    }


}
