/*
 * Routes log messages and throwables from a lazily created single instance. Debug builds write
 * messages to logcat. Other builds send them to Crashlytics unless the device is a test device.
 * Any exception raised while logging is printed and swallowed, so logging never throws to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.obrobex.baseadlib.DebugConfig;

public class EventTracker {
    private static EventTracker instance;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logMessage(Context context, String message) {
        try {
            // Null and empty messages are dropped before any branch runs.
            if(!TextUtils.isEmpty(message)) {
                if (DebugConfig.debug) {
                    Log.e("ad_log", message);
                } else {
                    if (!DebugConfig.isTestDevice(context)) {
                        Crashlytics.log(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logThrowable(Context context, Throwable t) {
        try {
            // The stack trace is printed in every build. Crashlytics reporting below is skipped
            // for debug builds and test devices.
            t.printStackTrace();
            if (!DebugConfig.debug && !DebugConfig.isTestDevice(context)) {
                Crashlytics.logException(t);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
