/*
 * Normalises a number string to at most one decimal place, rounding half up, and returns an empty
 * string for blank or unparsable input.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import java.math.BigDecimal;

public class NumberFormatter {
    public static String formatDecimal(String rawInput) {
        return formatDecimal(rawInput, true);
    }

    public static String formatDecimal(String rawInput, boolean stripTrailingZeros) {
        rawInput = rawInput.trim();
        if (rawInput.length() == 0) {
            return "";
        }
        try {
            // Examples: 72.25 gives 72.3, and 80 gives 80.0, which stripping turns into 80;
            // toPlainString keeps 100 from printing as 1E+2.
            BigDecimal value = new BigDecimal(rawInput).setScale(1, BigDecimal.ROUND_HALF_UP);
            if (stripTrailingZeros) {
                return value.stripTrailingZeros().toPlainString();
            }
            return value.toPlainString();
        } catch (Exception e) {
            return "";
        }
    }
}
