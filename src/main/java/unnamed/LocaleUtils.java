/*
 * Returns the JVM default Locale at the moment of the call, not LocaleHolder's value.
 */
package unnamed;

import java.util.Locale;

/**
 * The locale for formatting.
 */
public class LocaleUtils {

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
