/*
 * Static helpers for height and weight values. They round a double to a scale, split inches into
 * feet and inches, and convert between centimetres and other height codes, or between pounds and
 * weight codes. An unknown unit code matches no case and returns 0.
 */
package unnamed;

import androidx.core.util.Pair;

import java.math.BigDecimal;

public class UnitConverter {

    public static String formatDecimal(int scale, double value) {
        BigDecimal bigDecimal;
        try {
            // new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 gives 2.67.
            // NaN or infinity throws NumberFormatException and returns "0.0".
            bigDecimal = (new BigDecimal(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0.0";
        }

        return bigDecimal.toString();
    }

    private static int toFeet(double inches) {
        // The cast truncates toward zero, so 70 inches gives 5 feet.
        return (int) ((inches) / 12);
    }

    private static double roundInchRemainder(double inches) {
        try {
            BigDecimal bigDecimal;
            // Rounds half-even to one decimal: 71.96 inches leaves 11.96, which rounds to 12.0.
            bigDecimal = (new BigDecimal((inches) % 12)).setScale(1, BigDecimal.ROUND_HALF_EVEN);
            return bigDecimal.doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Pair<Integer, Double> toFeetInches(double inches) {
        int feet = toFeet(inches);
        double remainder = roundInchRemainder(inches);

        // When rounding pushes the remainder to 12, a foot is carried, so 71.96 inches becomes 6
        // feet 0.0 rather than 5 feet 12.0.
        if(Double.compare(remainder, 12)>=0)
        {
            feet++;
            remainder=remainder-12;
        }

        return new Pair<Integer, Double>(feet, remainder);
    }

    public static double toCentimetres(double value, int heightUnit) {
        double rs = 0;

        switch (heightUnit) {
            case 1:
            case 3:
                // Codes 1 and 3 share this factor, code 2 scales by 100 (1.75 gives 175) and code
                // 0 passes through.
                rs = value * 2.541296060991105;
                break;
            case 0:
                rs = value;
                break;
            case 2:
                rs = value * 100;
                break;
        }

        return rs;
    }

    public static double fromCentimetres(double cm, int heightUnit) {
        double rs = 0;

        switch (heightUnit) {
            case 1:
            case 3:
                // Undoes toCentimetres for the same codes, so 175 with code 2 gives 1.75.
                rs = cm / 2.541296060991105;
                break;
            case 0:
                rs = cm;
                break;
            case 2:
                rs = cm / 100;
                break;
        }

        return rs;
    }


    public static double fromPounds(double value, int weightUnit) {
        double rs = 0;

        // The value is in pounds: code 1 (kilograms) divides it by about 2.2046; code 0 passes it
        // through.
        switch (weightUnit) {

            case 1:
                rs = value / 2.2046226218488;
                break;
            case 0:
                rs = value;
                break;
        }

        return rs;
    }

    /**
     * Undoes fromPounds: with code 1, 70 gives about 154.3; code 0 passes the value through.
     */
    public static double toPounds(double value, int weightUnit) {
        double rs = 0;

        switch (weightUnit) {
            case 0:
                rs = value;
                break;
            case 1:
                rs = value * 2.2046226218488;
                break;
        }

        return rs;
    }

}
