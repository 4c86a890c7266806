/*
 * Applies the stored language choice ("langage_index", -1 when unset) to a screen through
 * LocaleUtil.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;

/**
 * Sets up a screen as the app's other screens are: in the language the user chose.
 */
public class ActivityInitUtils {

    public static void init(Activity activity) {
        LocaleUtil.setLocaleByIndex(activity, UserPrefs.getPrefInt(activity, "langage_index", -1));
    }
}
