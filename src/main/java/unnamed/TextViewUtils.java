package unnamed;

import android.widget.TextView;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

/**
 * Text helpers of the exercise lists.
 */
public class TextViewUtils {

    public static void setText(TextView textView, String text) {
        ThirtyDayUtils.setTextOrEmpty(textView, text);
    }

    /**
     * A timed exercise's seconds as "mm:ss", e.g. 30 gives "00:30".
     */
    public static String formatDuration(int seconds) {
        return ThirtyDayUtils.formatDuration(seconds * 1000L);
    }
}
