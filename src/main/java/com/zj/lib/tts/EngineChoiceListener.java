/*
 * Handles a pick from an engine list dialog. It looks up the chosen TextToSpeech engine by index
 * and logs the old and new engine names. It then stops speech, clears queued sounds, resets the
 * voice language, and stores the new engine's label and name. Finally it shows loading and
 * continues into the voice data check for the new engine.
 */
package com.zj.lib.tts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

import java.util.List;

class EngineChoiceListener implements DialogInterface.OnClickListener {
    final TtsManager controller;
    final List engines;
    final Context context;

    EngineChoiceListener(TtsManager manager, List engines, Context context) {
        this.controller = manager;
        this.engines = engines;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into engines, and the list order must match the dialog's
        // item order.
        TextToSpeech.EngineInfo engineInfo = (TextToSpeech.EngineInfo) this.engines.get(which);
        // Read before the new name is saved below, so the log shows the change. It is empty when
        // no engine was stored yet.
        String oldEngineName = PreferenceHelper.getString(this.context, "tts_engine_name", "");
        EventTracker.getInstance().logEvent("TTS tts change", "TTS Engine change from=" + oldEngineName + ",to=" + engineInfo.name);
        this.controller.stopSpeaking();
        SoundPlayer.getInstance(this.context).clearSounds();
        TtsManager.resetVoiceLanguage(this.context);
        PreferenceHelper.putString(this.context, "tts_engine_lable", engineInfo.label);
        PreferenceHelper.putString(this.context, "tts_engine_name", engineInfo.name);
        PreferenceHelper.putBoolean(this.context, "is_selected_preferred_tts_engine", true);
        EventTracker.getInstance().logEvent("TTS用户选择引擎", engineInfo.name);
        this.controller.showLoading();
        // checkVoiceData needs an Activity. Otherwise loading is hidden at once and only the
        // preferences change.
        if (this.context instanceof Activity) {
            this.controller.checkVoiceData((Activity) this.context, engineInfo.name, false);
        } else {
            this.controller.hideLoading();
        }
        dialog.dismiss();
    }
}
