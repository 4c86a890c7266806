/*
 * Both methods go through PrefsHelper with the boolean key debug_test_mode, which stays off until
 * setEnabled(true) is called.
 */
package unnamed;

import android.content.Context;

/**
 * The debug screen's test-mode switch, kept in the app's one preferences store.
 */
public class TestModePrefs {
    public static boolean isEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "debug_test_mode", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, "debug_test_mode", enabled);
    }
}
