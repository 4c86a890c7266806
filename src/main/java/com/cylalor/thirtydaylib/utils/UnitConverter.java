/*
 * Converts and rounds body weights and heights between numeric unit types, supplying defaults when
 * nothing is stored. The getters read a stored value from UserPrefs or BodyDataManager, substitute
 * a weight of 70 or a height of 170 when it is missing, convert it through the type-coded helpers
 * and round it. In every helper, type 0 returns the input unchanged and an unknown type returns 0.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import java.math.BigDecimal;

import com.cylalor.workout.userprofile.BodyDataManager;

public class UnitConverter {

    public static String formatDecimal(int digit, double number) {
        // new BigDecimal(double) keeps the exact binary value before half-up rounding;
        // formatDecimal(1, 2.25) gives "2.3".
        BigDecimal bigDecimal = new BigDecimal(number);
        bigDecimal = bigDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    public static float getSavedWeight(Context context) {
        float weight = UserPrefs.getTargetWeight(context);

        // Zero marks no stored weight: unit type 1 gets 70, any other type gets kgToLb(70, 1) =
        // 154.32, rounded to 154.3; a stored value is converted with lbToKg only for unit type 1,
        // e.g. 154.3 becomes 69.99, then 70.0.
        if (weight == 0) {
            if (UserPrefs.getWeightUnit(context) == 1) {
                weight = 70f;
            } else {
                weight = (float) kgToLb(70, 1);
            }
        } else if (UserPrefs.getWeightUnit(context) == 1) {
            weight = (float) lbToKg(weight, 1);
        }
        weight = roundToOneDecimal(weight);

        return weight;
    }

    public static float getCurrentWeight(Context context) {
        float weight = (float) BodyDataManager.INSTANCE.getLatestWeight(context);

        // Same defaults and conversion as getSavedWeight, applied to the latest recorded weight.
        if (weight == 0) {
            if (UserPrefs.getWeightUnit(context) == 1) {
                weight = 70f;
            } else {
                weight = (float) kgToLb(70, 1);
            }
        } else if (UserPrefs.getWeightUnit(context) == 1) {
            weight = (float) lbToKg(weight, 1);
        }
        weight = roundToOneDecimal(weight);
        return weight;
    }

    public static float getSavedHeight(Context context) {
        float height = UserPrefs.getPrefFloat(context, "last_input_height", -1);

        // A negative value means no stored height: unit type 0 gets 170, other types get 170 /
        // 2.54 = 66.93; the result is rounded to a whole number, here 67.
        if (height < 0) {
            if (UserPrefs.getHeightUnit(context) == 0) {
                height = 170f;
            } else {
                height = (float) cmToUnit(170, 3);
            }
        } else if (UserPrefs.getHeightUnit(context) != 0) {
            height = (float) cmToUnit(height, 3);
        }

        return Math.round(height);
    }

    /**
     * When switchUnit is set, flips current between 0 and 1 and converts value by the 2.54 factor,
     * then rounds to a whole number and clamps; min and max are given for type 0 and converted and
     * rounded for type 1. Example: 170 in type 0 with switching and limits 50 to 250 becomes
     * 66.93, rounded to 67, which fits within 20 to 98.
     */
    public static float clampToRange(float value, int current, boolean switchUnit, int min, int max) {
        float v = value;
        if (switchUnit) {
            if (current == 0) {
                v = (float) cmToUnit(value, 3);
                current = 1;
            } else {
                v = (float) unitToCm(value, 3);
                current = 0;
            }
        }

        v = Math.round(v);

        if (current == 0) {
            v = Math.max(Math.min(v, max), min);
        } else {
            v = Math.max(Math.min(v, Math.round(cmToUnit(max, 3))),
                    Math.round(cmToUnit(min, 3)));
        }

        return v;
    }

    public static float roundToOneDecimal(float value) {
        // Math.round on the scaled float gives an int, so 69.96 becomes 699.6, then 700, then
        // 70.0.
        return Math.round(value * 10.0F) / 10.0F;
    }

    public static double lbToKg(double value, int toType) {
        switch (toType) {
            case 0:
                return value;
            case 1:
                return value / 2.2046226218488;
            default:
                return 0;
        }
    }

    public static double cmToUnit(double num, int toType) {
        switch (toType) {
            case 0:
                return num;
            case 1:
            // Types 1 and 3 share the 2.54 divisor and type 2 divides by 100; unitToCm multiplies
            // by the same factors.
            case 3:
                return num / 2.54;
            case 2:
                return num / 100;
            default:
                return 0;
        }
    }

    public static double unitToCm(double num, int fromType) {
        switch (fromType) {
            case 0:
                return num;
            case 1:
            case 3:
                return num * 2.54;
            case 2:
                return num * 100;
            default:
                return 0;
        }
    }

    public static double kgToLb(double num, int toType) {
        switch (toType) {
            case 0:
                return num;
            case 1:
                return 2.2046226218488 * num;
            default:
                return 0.0;
        }
    }
}
