/*
 * Supplies fixed RGB colours for the BMI scale through static methods; getSegmentColors bundles
 * six of them in bar order.
 */
package com.zj.ui.resultpage.view;

import android.graphics.Color;

public class BmiColors {
    public BmiColors() {
    }

    public static int[] getSegmentColors() {
        // Order matches the bars left to right, from the lowest state to the highest; a new array
        // is built on each call.
        return new int[]{getPaleTeal(), getBlue(), getGreen(), getLightYellow(), getOrange(), getRed()};
    }

    public static int getGreen() {
        return Color.rgb(117, 221, 119);
    }

    public static int getOrange() {
        return Color.rgb(254, 181, 70);
    }

    public static int getLightYellow() {
        return Color.rgb(220, 230, 130);
    }

    public static int getRed() {
        return Color.rgb(234, 68, 78);
    }

    public static int getPaleTeal() {
        return Color.rgb(176, 211, 205);
    }

    public static int getBlue() {
        return Color.rgb(76, 108, 148);
    }

    public static int getOlive() {
        return Color.rgb(148, 148, 76);
    }

    public static int getDarkBrown() {
        return Color.rgb(75, 51, 51);
    }
}
