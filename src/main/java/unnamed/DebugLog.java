/*
 * Sends each message to Log.d under the tag DebugLog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Debug trace of user actions (screens, taps), written to the system log.
 */
public class DebugLog {
    public static void log(Context context, String message) {
        Log.d("DebugLog", message);
    }
}
