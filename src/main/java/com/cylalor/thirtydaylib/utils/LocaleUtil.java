/*
 * Selects, stores and queries the app language. A language is identified by its index into
 * supportedLocales, and its native name sits at the same index in languageNames. setLocaleByIndex
 * applies that locale to the resources configuration and records the index, the lang_COUNTRY
 * string and the LocaleHolder value. isSupportedLocaleCode checks lang_COUNTRY codes against the
 * same list, and getCurrentLocaleCode and applyLocaleCode use it to fall back to English. The
 * other helpers compare the current language with fixed codes or pick a short day-and-month date
 * pattern.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.cylalor.thirtydaylib.R;

import java.util.Locale;

import unnamed.LocaleHolder;

public class LocaleUtil {

    /**
     * Each position is the index persisted under "langage_index", so the order must not change.
     * Entries that carry a country (Locale.ITALY, GERMANY, KOREA, in_ID, zh_CN, zh_TW) match only
     * that exact country in isSupportedLocaleCode. The others match any country.
     */
    private static Locale[] supportedLocales = {
            Locale.ENGLISH, // en
            Locale.FRENCH, // fr
            Locale.ITALY, // it
            Locale.GERMANY, // de
            new Locale("es"), // es
            new Locale("ru"), // ru
            new Locale("pt") ,// pt
            new Locale("nl"), // nl
            new Locale("sv"), // sv
            new Locale("pl"), // pl
            new Locale("ja"), // ja
            Locale.KOREA, // ko
            new Locale("tr"), // tr
            new Locale("da"), // da
            new Locale("ar"), // ar
            new Locale("in", "ID"), // id
            Locale.SIMPLIFIED_CHINESE, // zh-Hans
            Locale.TAIWAN // zh-Hant
    };

    // must be aligned with the array above.
    public static String[] languageNames = new String[] {
            "English", // en
            "Français", // fr
            "Italiano", // it
            "Deutsch", // de
            "Español", // es
            "Русский", // ru
            "Português" ,// pt
            "Nederlands", // nl
            "Svenska", // sv
            "Polski", // pl
            "日本語", // ja
            "한국어", // ko
            "Türkçe", // tr
            "Dansk", // da
            "العربية", // ar
            "Indonesia", // id
            "简体中文", // zh-Hans
            "繁體中文",  // zh-Hant
    };

    /**
     * Change the app locale
     * @param langId  the index of the array supportedLocales
     */
    public static Locale setLocaleByIndex(Context context, int langId) {
        // An out-of-range index resolves to the current locale, but the index itself is still
        // stored. getLanguageName then shows the default text for it.
        final Locale locale = getLocaleByIndex(context, langId);
        try {
            final Configuration configuration = context.getResources().getConfiguration();
            // The Configuration from getResources() is changed in place and then passed to
            // updateConfiguration. The preference is committed first, so an exception in the later
            // steps leaves the index stored without the locale fully applied.
            configuration.locale = locale;

            UserPrefs.commitIntPref(context, "langage_index", langId);
            context.getResources().updateConfiguration(configuration, null);
            saveLocale(context, locale);
            LocaleHolder.setLocale(locale);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locale;
    }

    /**
     * Returns the native name of the stored language index, or the default text when no index has
     * been stored (-1) or the stored index is out of range.
     */
    public static String getLanguageName(Context context) {
        int res = UserPrefs.getPrefInt(context, "langage_index", -1);
        if (res >= 0 && res < languageNames.length) {
            return languageNames[res];
        }
        return context.getResources().getString(R.string.td_default_text);
    }

    public static Locale getLocaleByIndex(Context context, int langId) {
        Locale locale;
        if (langId < 0 || langId >= supportedLocales.length) {
            locale  = getCurrentLocale(context);
        } else {
            locale = supportedLocales[langId];
        }
        return locale;
    }

    public static boolean isSpecialLanguage(Context context) {
        return LocaleUtil.isKorean(context)
                || LocaleUtil.isLanguage(context, "pt")
                || LocaleUtil.isLanguage(context, "es")
                || LocaleUtil.isLanguage(context, "zh")
                || LocaleUtil.isLanguage(context, "tr")
                || LocaleUtil.isLanguage(context, "el");
    }

    public static boolean isKorean(Context context) {
        return isLanguage(context, "ko");
    }

    /**
     * Hebrew appears under the legacy code "iw", the form Locale.getLanguage() reports for it on
     * Android.
     */
    public static boolean isRtl(Context context) {
        String lang = context.getResources().getConfiguration().locale
                .getLanguage().toLowerCase();
        return lang.equals("ar") || lang.equals("iw") || lang.equals("fa")
                || lang.equals("ur");
    }

    /**
     * From API 24 the configuration holds a locale list, and its first entry is the primary
     * locale. Older releases expose only the single locale field.
     */
    private static Locale getCurrentLocale(Context context) {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Only the configured language is lowercased, not the argument, so callers must pass lowercase
     * codes. Any exception, such as a null locale, yields false.
     */
    public static boolean isLanguage(Context context, String language) {
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            if (android.text.TextUtils.equals(locale.getLanguage().toLowerCase(), language)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isEnglish(Context context) {
        return isLanguage(context, "en");
    }

    private static final String PREFS_LOCALE = "td_locale";

    public static void saveLocale(Context context, Locale locale) {
        UserPrefs.setPrefString(context, PREFS_LOCALE, localeToString(context, locale));
    }

    /**
     * A null argument falls back to the configured locale. The result is language, underscore,
     * country, e.g. "en_" for plain English or "zh_TW", and "" only when no locale is available.
     */
    public static String localeToString(Context context, Locale locale) {
        if (locale == null ) {
            locale = context.getResources().getConfiguration().locale;
        }
        return (locale != null) ? (locale.getLanguage() + '_' + locale.getCountry()) : "";
    }

    /**
     * From API 17 setLocale is used, which also sets the layout direction. From API 24 a new
     * context is derived from the changed configuration and returned. On older releases the
     * original context's resources are updated in place and that context is returned. On an
     * exception, the context reached so far is returned.
     */
    public static Context createLocalizedContext(Context context, int langId) {
        try {
            Locale locale = LocaleUtil.getLocaleByIndex(context, langId);
            final Configuration configuration = context.getResources().getConfiguration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context = context.createConfigurationContext(configuration);
            }

            context.getResources().updateConfiguration(configuration,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Unsupported codes become "en_". "fr_CA" is kept because French matches any country, while
     * "de_AT" becomes "en_" because the German entry requires DE.
     */
    public static String getCurrentLocaleCode(Context context) {
        String code = "";
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            code = locale.getLanguage() + "_" + locale.getCountry();
        }
        if (!isSupportedLocaleCode(code)) {
            code = "en_";
        }
        return code;
    }

    /**
     * code, like en_etc
     */
    public static void applyLocaleCode(Context context, String code) {
        // Codes without an underscore are ignored entirely. Codes that have one but are
        // unsupported switch to English.
        if (code == null || !code.contains("_")) {
            return;
        }
        try {
            Locale locale = null;
            if (!isSupportedLocaleCode(code)) {
                locale = Locale.ENGLISH;
            } else {
                // String.split drops trailing empty strings, so "en_" gives one part and builds
                // Locale("en"), while "zh_TW" gives two parts. Codes with more parts never get
                // here because isSupportedLocaleCode rejects them.
                String[] parts = code.split("_");
                if (parts.length == 1) {
                    locale = new Locale(parts[0]);
                } else if (parts.length == 2) {
                    locale = new Locale(parts[0], parts[1]);
                }
            }

            if (locale == null) {
                return;
            }
            final Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupportedLocaleCode(String code) {
        boolean isSupport = false;
        if (code == null || !code.contains("_")) {
            return isSupport;
        }
        try {
            Locale locale = null;
            String lang = "";
            String nation = "";
            String[] parts = code.split("_");
            if (parts.length == 1) {
                lang = parts[0];
                locale = new Locale(lang);
            } else if (parts.length == 2) {
                lang = parts[0];
                nation = parts[1];
                locale = new Locale(lang, nation);
            }

            if (locale == null) {
                return false;
            }
            for (Locale supportLocale : supportedLocales) {
                String supportLang = supportLocale.getLanguage();
                String supportNation = supportLocale.getCountry();

                // Entries with a country need both parts equal, so "it_IT" matches Locale.ITALY
                // but "it_" and "it_CH" do not. Entries without a country match on language alone,
                // so "en_US" is supported.
                if (!TextUtils.isEmpty(supportLang) && !TextUtils.isEmpty(supportNation)) {
                    if (TextUtils.equals(lang, supportLang)
                            && TextUtils.equals(supportNation, nation)) {
                        isSupport = true;
                        break;
                    }
                } else if (!TextUtils.isEmpty(supportLang)) {
                    if (TextUtils.equals(lang, supportLang)) {
                        isSupport = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSupport;
    }

    public static String getDatePattern(Locale locale) {
        // "MMM d" stays for any unlisted language and for a null locale, whose
        // NullPointerException is caught. Each code appears in only one check, so at most one
        // branch changes the pattern.
        String pattern = "MMM d";
        try {
            String lang = locale.getLanguage();
            if (lang.equals("en")) {
                pattern = "MMM d";
            }
            if (lang.equals("fr")) {
                pattern = "d MMM";
            }
            if (lang.equals("it")) {
                pattern = "d MMM";
            }
            if (lang.equals("de")) {
                pattern = "d. MMM";
            }
            if (lang.equals("es")) {
                pattern = "d MMM";
            }
            if (lang.equals("ko")) {
                pattern = "M월 d일";
            }
            if (lang.equals("ja")) {
                pattern = "M月d日";
            }
            if (lang.equals("th")) {
                pattern = "d MMM";
            }
            if (lang.equals("zh")) {
                pattern = "M月d日";
            }
            if (lang.equals("ar")) {
                pattern = "d MMM";
            }
            if (lang.equals("ru")) {
                pattern = "d MMM";
            }
            if (lang.equals("in")) {
                pattern = "d MMM";
            }
            if (lang.equals("tr")) {
                pattern = "d MMM";
            }
            // Portuguese depends on the country. pt_PT gives "d/MM"; any other country, or none,
            // gives "d 'de' MMM" with the quoted literal "de".
            if (lang.equals("pt")) {
                String country = "" + locale.getCountry();
                if (country.equals("PT")) {
                    pattern = "d/MM";
                } else {
                    pattern = "d 'de' MMM";
                }
            }
            if (lang.equals("el")) {
                pattern = "d MMM";
            }
            if (lang.equals("sr")) {
                pattern = "d. MMM";
            }
            if (lang.equals("bg")) {
                pattern = "d.MM";
            }
            if (lang.equals("uk")) {
                pattern = "d MMM";
            }
            if (lang.equals("fa")) {
                pattern = "d MMM";
            }
            if (lang.equals("nl")) {
                pattern = "d MMM";
            }
            if (lang.equals("pl")) {
                pattern = "d.MM";
            }
            if (lang.equals("sk")) {
                pattern = "d. M";
            }
            if (lang.equals("da")) {
                pattern = "d. MMM";
            }
            if (lang.equals("hu")) {
                pattern = "MMM d.";
            }
            if (lang.equals("ro")) {
                pattern = "d MMM";
            }
            if (lang.equals("my")) {
                pattern = "d MMM";
            }
            if (lang.equals("sq")) {
                pattern = "d MMM";
            }
            if (lang.equals("vi")) {
                pattern = "d MMM";
            }
            if (lang.equals("mk")) {
                pattern = "d MMM";
            }
            if (lang.equals("hr")) {
                pattern = "d. MMM";
            }
            if (lang.equals("hi")) {
                pattern = "d MMM";
            }
            if (lang.equals("iw")) {
                pattern = "d MMM";
            }
            if (lang.equals("ur")) {
                pattern = "d MMM";
            }
            if (lang.equals("sv")) {
                pattern = "d MMM";
            }
            if (lang.equals("cs")) {
                pattern = "d. M.";
            }
            if (lang.equals("nb")) {
                pattern = "d. MMM";
            }
            if (lang.equals("fi")) {
                pattern = "d. MMM";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pattern;
    }
}
