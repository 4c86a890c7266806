/*
 * Saves the chosen weight and height unit codes as ints in the private "thirtyDayFit" preferences
 * file. apply() writes to disk asynchronously, but an immediate read still sees the new value in
 * memory.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UnitPreferences {

    private static synchronized SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("thirtyDayFit", 0);
    }

    public static void saveWeightUnit(Context context, int weightUnit) {
        getPreferences(context).edit().putInt("weight_unit", weightUnit).apply();
    }

    public static void saveHeightUnit(Context context, int heightUnit) {
        getPreferences(context).edit().putInt("height_unit", heightUnit).apply();
    }
}
