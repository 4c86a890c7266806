/*
 * Seconds become milliseconds as a long, so large counts do not overflow int, before
 * ThirtyDayUtils formats them.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

/**
 * Text helpers of the exercise lists.
 */
public class TextViewUtils {

    /**
     * A timed exercise's seconds as "mm:ss", e.g. 30 gives "00:30".
     */
    public static String formatDuration(int seconds) {
        return ThirtyDayUtils.formatDuration(seconds * 1000L);
    }
}
