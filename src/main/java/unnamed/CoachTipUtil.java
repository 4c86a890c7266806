/*
 * Keeps one boolean through PrefsHelper under a fixed key, and has two checks that are hard-wired
 * off.
 */
package unnamed;

import android.content.Context;

/**
 * The debug switch (stored, off by default; App turns it off in release builds). While it is on, coach
 * tips are also shown as text, events are echoed to the local log and debug toasts appear. The
 * purchase shortcuts are never on: a purchase only counts through billing.
 */
public class CoachTipUtil {
    private static final String KEY = "debug_coach_tip";

    public static boolean isEnabled(Context context) {
        // Returns false until setEnabled has stored a value.
        return PrefsHelper.getBoolean(context, KEY, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, KEY, enabled);
    }

    public static boolean isTestMode(Context context) {
        // Always false; the stored switch does not affect it.
        return false;
    }

    public static boolean isDebugPurchase(Context context) {
        // Also always false, whatever the context.
        return false;
    }
}
