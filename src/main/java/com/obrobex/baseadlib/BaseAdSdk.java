/*
 * init starts the AdMob SDK and then sets the shared adsHidden flag from the pro status, so the
 * flag reflects that status as of the last init call.
 */
package com.obrobex.baseadlib;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.admob.AdmobSdk;

/**
 * The ad library's entry, set up at start; a pro user (UserPrefs.isProUser) has bought the ads away.
 */
public class BaseAdSdk {
    public static void init(Context context) {
        AdmobSdk.initSdk(context);
        unnamed.AdFlags.adsHidden = UserPrefs.isProUser(context);
    }
}
