/*
 * Helpers that set the app's resource locale and turn a stored language tag into a Locale.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

class LocaleUtils {
    /**
     * Writes the locale into the current resource configuration through the deprecated
     * updateConfiguration. Any Exception or Error is printed and ignored, and the given locale is
     * returned either way.
     */
    public static Locale applyLocale(Context context, Locale locale) {
        try {
            Configuration config = context.getResources().getConfiguration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return locale;
    }

    /**
     * Splits the tag on "-": "en-US" gives en/US and "pt" gives pt. Parts after the second are
     * dropped. tag must not be null.
     */
    public static Locale localeFromTag(Context context, String tag) {
        Locale locale;
        // An empty tag falls back to the current resource locale.
        if (!tag.equals("")) {
            String[] sp = tag.split("-");
            if (sp.length == 1) {
                locale = new Locale(sp[0]);
            } else if (sp.length > 1) {
                locale = new Locale(sp[0], sp[1]);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        return locale;
    }
}
