/*
 * Writes each reported event to the Android info log under the TTSLog tag.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.util.Log;

public class DebugLogger {
    public static synchronized void reportEvent(final Context appContext, final String event) {
        Log.i("TTSLog", event);
    }
}
