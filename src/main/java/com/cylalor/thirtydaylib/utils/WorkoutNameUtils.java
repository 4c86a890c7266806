/*
 * Builds an analytics name by string concatenation; the context is not used.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * The name a workout is reported under in analytics.
 */
public class WorkoutNameUtils {

    /**
     * Plan level, day, workout level or id and rest interval joined by "_", e.g. "1_4_-11_1000".
     */
    public static String buildWorkoutName(Context context, int levelPos, int dayPos, int level, int restInterval) {
        // Negative values keep their minus sign, so a "_" followed by "-" belongs to a number and
        // is not an empty field.
        return levelPos + "_" + dayPos + "_" + level + "_" + restInterval;
    }
}
