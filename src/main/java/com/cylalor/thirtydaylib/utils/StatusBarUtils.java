/*
 * Sets the status bar colour from API 21 on and toggles SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from API
 * 23 on. applyStatusBarColor combines both steps, and the fallback and dark-mode helpers call it
 * or setDarkStatusIcon with fixed values. Below those API levels the calls return without effect.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon colour of a screen.
 */
public class StatusBarUtils {

    /**
     * Colours the status bar; darkIcons draws its icons dark, for a light colour.
     */
    public static void applyStatusBarColor(Activity activity, int color, boolean darkIcons) {
        // A null activity is ignored. Below API 21 neither the colour nor the icons change, even
        // on devices that could change the icons.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
        setDarkStatusIcon(darkIcons, activity);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Takes a colour resource id, resolved with ContextCompat; unlike applyStatusBarColor
            // it has no null check, so the activity must not be null.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void setDarkStatusIcon(boolean dark, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only the one bit is changed in the current flags, so the layout flags set by
        // ScreenUtils.init survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void applyDarkStatusBarMode(Activity activity) {
        setDarkStatusIcon(false, activity);
    }

    /**
     * A white status bar with dark icons; before Android 6, which cannot draw dark icons, a black bar.
     */
    public static void setupStatusBarFallback(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A white bar needs dark icons to stay readable, and only API 23 and up can draw them.
            applyStatusBarColor(activity, Color.WHITE, true);
        } else {
            applyStatusBarColor(activity, Color.BLACK, false);
        }
    }

    /**
     * Moves a view down by the given inset, as a view drawn under the status bar needs.
     */
    public static void applyTopMarginOffset(View view, int topInset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable layout params are changed; for any other kind the call does nothing.
        // The inset is added on each call, so calling twice moves the view down twice.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += topInset;
            view.setLayoutParams(params);
        }
    }
}
