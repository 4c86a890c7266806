/*
 * Rounds stored calorie values for display. calculate builds on roundToDecimals, so both round the
 * same way.
 */
package com.cylalor.thirtydaylib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Calories as the screens show them.
 */
public class CalorieCalculator {

    /**
     * Rounds half up at the given number of decimals, as the value reads: 2.675 to two decimals is "2.68",
     * 12.5 to none is "13".
     */
    public static String roundToDecimals(double value, int decimals) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, "2.675", which is
        // why the example rounds up; new BigDecimal(2.675) would start from the binary value just
        // below it and give "2.67".
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A workout's stored calories to one decimal, for the history list; the day (or the workout id of a
     * standalone workout) picks no other rule here.
     */
    public static double calculate(double calories, int day) {
        return Double.parseDouble(roundToDecimals(calories, 1));
    }
}
