/*
 * Reads display sizes from the resources' DisplayMetrics and the status bar height from the system
 * dimen. It also lets an activity lay out under the status bar. All sizes are in pixels, except
 * the dp threshold in isSmallScreen.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen and status bar sizes in pixels.
 */
public class ScreenUtils {

    /**
     * Lets the screen's content run under the status bar, so that a picture header can fill the top; the
     * screen then moves its toolbar down by getStatusBarHeight.
     */
    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing into the existing flags keeps any other system UI flags already set on the
            // decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status bar height, or 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist, and the check below turns that
        // into a height of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * A screen shorter than 600dp, where the full-size pictures and the bottom ad do not fit together.
     */
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density give dp: 1280 px at density 2 is 640dp, which is not small.
        return metrics.heightPixels / metrics.density < 600;
    }
}
