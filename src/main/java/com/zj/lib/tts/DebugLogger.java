package com.zj.lib.tts;

import android.content.Context;

public class DebugLogger {
    public static synchronized void reportEvent(final Context appContext, final String event) {
    }
}
