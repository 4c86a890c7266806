package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.LocaleUtil;

import java.util.Locale;

/**
 * The locale for formatting, and the layout direction of the app's language.
 */
public class LocaleUtils {

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static boolean isRtl(Context context) {
        return LocaleUtil.isRtl(context);
    }
}
