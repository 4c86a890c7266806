/*
 * Dialog button handler that only stores true under the show_no_tts_tip preference, the same flag
 * NoTtsEngineClickListener sets.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.content.DialogInterface;

class NoTtsTipClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final TtsManager manager;

    NoTtsTipClickListener(TtsManager ttsManager, Context context) {
        this.manager = ttsManager;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.putBoolean(context, "show_no_tts_tip", true);
    }
}
