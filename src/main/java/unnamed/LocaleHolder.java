/*
 * Static, process-wide slot for one Locale: setLocale stores it (null clears it), hasLocale tells
 * whether one is set, and getLocale returns it or null.
 */
package unnamed;

import java.util.Locale;

/**
 * The language the app has switched itself to, for code that reads it without a Context. Empty
 * until the app applies its language.
 */
public class LocaleHolder {
    private static Locale locale;

    public static boolean hasLocale() {
        return locale != null;
    }

    public static Locale getLocale() {
        return locale;
    }

    public static void setLocale(Locale appLocale) {
        locale = appLocale;
    }
}
