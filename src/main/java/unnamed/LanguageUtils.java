/*
 * Builds one immutable LanguageUtils per call from a fixed factory per language, each holding a
 * java.util.Locale; getCurrentLocale reads the JVM default instead of any stored choice. Every
 * call returns a new object and the class has no equals, so compare getLocale() values rather than
 * instances.
 */
package unnamed;

import java.util.Locale;

/**
 * The app's languages, each with its locale, and the current locale.
 */
public class LanguageUtils {
    /**
     * Set once by the private constructor; only the factories below create instances.
     */
    private final Locale locale;

    private LanguageUtils(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Locale.getDefault can differ from the locale in the resources' configuration unless the app
     * sets both.
     */
    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    /**
     * Locales given without a country stand for the language in every region, so "es" covers all
     * Spanish variants.
     */
    public static LanguageUtils english() { return new LanguageUtils(Locale.ENGLISH); }
    public static LanguageUtils arabic() { return new LanguageUtils(new Locale("ar")); }
    public static LanguageUtils danish() { return new LanguageUtils(new Locale("da")); }
    public static LanguageUtils german() { return new LanguageUtils(Locale.GERMAN); }
    public static LanguageUtils spanish() { return new LanguageUtils(new Locale("es")); }
    public static LanguageUtils persian() { return new LanguageUtils(new Locale("fa")); }
    public static LanguageUtils french() { return new LanguageUtils(Locale.FRENCH); }
    /**
     * Indonesian uses Java's legacy language code "in" with the country ID; Locale also turns "id"
     * into "in" on older Java versions.
     */
    public static LanguageUtils indonesian() { return new LanguageUtils(new Locale("in", "ID")); }
    public static LanguageUtils italian() { return new LanguageUtils(Locale.ITALIAN); }
    public static LanguageUtils japanese() { return new LanguageUtils(Locale.JAPANESE); }
    public static LanguageUtils korean() { return new LanguageUtils(Locale.KOREAN); }
    public static LanguageUtils dutch() { return new LanguageUtils(new Locale("nl")); }
    public static LanguageUtils polish() { return new LanguageUtils(new Locale("pl")); }
    public static LanguageUtils portuguese() { return new LanguageUtils(new Locale("pt")); }
    public static LanguageUtils russian() { return new LanguageUtils(new Locale("ru")); }
    public static LanguageUtils swedish() { return new LanguageUtils(new Locale("sv")); }
    public static LanguageUtils turkish() { return new LanguageUtils(new Locale("tr")); }
    public static LanguageUtils vietnamese() { return new LanguageUtils(new Locale("vi")); }
    /**
     * These constants are zh_CN and zh_TW, so the two Chinese scripts are told apart by country.
     */
    public static LanguageUtils chineseSimplified() { return new LanguageUtils(Locale.SIMPLIFIED_CHINESE); }
    public static LanguageUtils chineseTraditional() { return new LanguageUtils(Locale.TRADITIONAL_CHINESE); }
}
