/*
 * Static screen helpers on top of the library's DensityUtils: a status-bar toggle on the
 * activity's window, a same-day test on millisecond times, and two resets of plan progress.
 * reset(Context) first overwrites the stored progress, then calls reset(), so the in-memory cache
 * agrees with the prefs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.util.Date;

/**
 * The app's screen helpers: dp conversion (from the library's DensityUtils), full screen and a small
 * date helper that the same screens use.
 */
public class DensityUtils extends com.cylalor.thirtydaylib.utils.DensityUtils {

    /**
     * Hides the status bar (full) or shows it again.
     */
    public static void setFullScreen(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static boolean isSameDay(long a, long b) {
        // Both millisecond values are wrapped in Date so that DateUtil.isSameDay can compare them.
        return DateUtil.isSameDay(new Date(a), new Date(b));
    }

    /**
     * Drops what this process holds of the plan progress, before the app starts over (restart
     * progress, a new TTS engine).
     */
    public static void reset() {
        AppState.getInstance().progressCache.clear();
    }

    /**
     * Restart progress: every plan day's progress and each plan's last day are erased, then the
     * cache.
     */
    public static void reset(Context context) {
        UserPrefs.setPrefString(context, "exercise_progress", "");
        // There is one last-day entry for each entry of AdConfig.zoneKeys, and each is set to -1.
        for (int level = 0; level < AdConfig.zoneKeys.length; level++) {
            UserPrefs.setIntPref(context, ThirtyDayUtils.getLastDayKey(context, level), -1);
        }
        // The cache is cleared after the prefs are written, so nothing reads the old progress from
        // memory afterwards.
        reset();
    }
}
