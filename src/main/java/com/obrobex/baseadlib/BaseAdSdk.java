package com.obrobex.baseadlib;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.admob.AdmobSdk;

/**
 * The ad library's entry: set up at start, and asked whether ads were bought away (a pro user).
 */
public class BaseAdSdk {
    public static void init(Context context) {
        AdmobSdk.initSdk(context);
        unnamed.AdFlags.adsHidden = isPurchased(context);
    }

    public static boolean isPurchased(Context context) {
        return UserPrefs.isProUser(context);
    }
}
