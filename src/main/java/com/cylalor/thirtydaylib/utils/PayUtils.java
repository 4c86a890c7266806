package com.cylalor.thirtydaylib.utils;

import android.content.Context;

/**
 * Preconditions of the pay page A/B tests.
 */
public class PayUtils {

    /**
     * The new pay page needs Google Play, through which it sells.
     */
    public static boolean isNewPayUiAvailable(Context context) {
        return GooglePlayChecker.getInstance().isAvailable(context);
    }

    /**
     * The pay text test compares English copies, so it runs only in English.
     */
    public static boolean isPayTextAbEnabled(Context context) {
        return LocaleUtil.isEnglish(context);
    }
}
