/*
 * Converts dp to pixels with the display density, and tests whether a view is actually on screen.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.view.View;

/**
 * dp to pixel conversion and the visibility check of a view.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 is 26.25, which gives 26.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

    /**
     * True while the view and all its ancestors are visible in an attached window.
     */
    public static boolean isViewVisible(View view) {
        return view != null && view.isShown();
    }
}
