/*
 * Bridges utterance progress to the manager. On start it sets the static engineReady flag and
 * takes audio focus; on done or error it clears the flag, gives up focus and passes the utterance
 * id to the optional callback.
 */
package com.zj.lib.tts;

import android.speech.tts.UtteranceProgressListener;

import unnamed.SpeechResultCallback;

class TtsUtteranceListener extends UtteranceProgressListener {

    final SpeechResultCallback callback;
    final TtsManager manager;

    TtsUtteranceListener(TtsManager ttsManager, SpeechResultCallback speechResultCallback) {
        this.manager = ttsManager;
        this.callback = speechResultCallback;
    }

    @Override
    public void onDone(String utteranceId) {
        TtsManager.engineReady = false;
        // After a cancelled speak, completion skips the focus release, whereas onError below
        // releases focus unconditionally.
        if (!manager.speakCancelled) {
            manager.updateAudioFocus(false);
        }
        if (callback != null) {
            callback.onResult(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId) {
        TtsManager.engineReady = false;
        manager.updateAudioFocus(false);
        if (callback != null) {
            callback.onResult(utteranceId);
        }
    }

    @Override
    public void onStart(String utteranceId) {
        TtsManager.engineReady = true;
        manager.updateAudioFocus(true);
    }
}
