/*
 * Click handler that records the no-TTS tip as shown, then opens the activity class held in
 * manager.initClass if one is set.
 */
package com.zj.lib.tts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class NoTtsEngineClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final TtsManager manager;

    NoTtsEngineClickListener(TtsManager ttsManager, Context context) {
        this.manager = ttsManager;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.putBoolean(context, "show_no_tts_tip", true);
        if (manager.initClass != null) {
            // If no activity matches the intent, the error is printed and the ttslib_no_tts_engine
            // string is shown as a long toast.
            try {
                Intent intent = new Intent(context, manager.initClass);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.ttslib_no_tts_engine), Toast.LENGTH_LONG).show();
            }
        }
    }
}
