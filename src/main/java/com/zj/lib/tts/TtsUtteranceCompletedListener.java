/*
 * Completion listener for one spoken utterance, built with the TtsManager that spoke it and an
 * optional result callback.
 */
package com.zj.lib.tts;

import android.speech.tts.TextToSpeech;

import unnamed.SpeechResultCallback;

/**
 * Runs when an utterance finishes. It marks the engine not ready and releases audio focus before
 * notifying anyone.
 */
class TtsUtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
    final TtsManager controller;
    final SpeechResultCallback callback;

    TtsUtteranceCompletedListener(TtsManager manager, SpeechResultCallback callback) {
        this.controller = manager;
        this.callback = callback;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        // engineReady is static on TtsManager, so this clears the state for every user of the
        // engine, not only this utterance.
        TtsManager.engineReady = false;
        this.controller.updateAudioFocus(false);
        // The callback is optional; when it is null, completion still clears the ready flag and
        // the audio focus.
        if (this.callback != null) {
            this.callback.onResult(utteranceId);
        }
    }
}
