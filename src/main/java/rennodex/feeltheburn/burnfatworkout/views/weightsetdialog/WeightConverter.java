/*
 * Converts kilograms to pounds and back by fixed factors; 0.45359237 is the exact number of
 * kilograms per pound.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

public class WeightConverter {
    public static double kgToLb(double amount) {
        return amount * 2.2046226218487757d;  // 1 kg = 2.20462... lb.
    }

    public static double lbToKg(double amount) {
        return amount * 0.45359237d;
    }
}
