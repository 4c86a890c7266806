/*
 * Scales by the screen density, e.g. 12 dp at density 2.0 gives 24 px.
 */
package com.obrobex.funnyad.effects;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DisplayUtils {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
