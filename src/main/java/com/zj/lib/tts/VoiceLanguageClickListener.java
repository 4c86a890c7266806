/*
 * Handles a pick from a voice-language list. It stores the chosen entry of voices as
 * voice_language, stops speech, calls getTextToSpeech on the manager, and clears queued sounds. It
 * then forwards the same click to nextListener when one is given.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONException;

class VoiceLanguageClickListener implements DialogInterface.OnClickListener {
    final TtsManager controller;
    final Context context;
    final JSONArray voices;
    final DialogInterface.OnClickListener nextListener;

    VoiceLanguageClickListener(TtsManager controller, Context context, JSONArray voices, DialogInterface.OnClickListener nextListener) {
        this.controller = controller;
        this.context = context;
        this.voices = voices;
        this.nextListener = nextListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // which must index voices. On a JSONException the preference stays unchanged, but the
            // steps below still run.
            PreferenceHelper.putString(this.context, "voice_language", this.voices.getString(which));
            EventTracker.getInstance().logEvent("TTS点击切换tts语言", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.controller.stopSpeaking();
        this.controller.getTextToSpeech();
        SoundPlayer.getInstance(this.context).clearSounds();
        if (this.nextListener != null) {
            // nextListener receives a dialog that has already been dismissed.
            this.nextListener.onClick(dialog, which);
        }
    }
}
