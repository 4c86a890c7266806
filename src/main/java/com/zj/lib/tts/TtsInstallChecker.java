/*
 * Reports whether the Google TTS engine package is present and enabled, and whether the current
 * voice of TtsManager's engine has its data downloaded.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

/**
 * Whether the Google speech engine and the voice data of its current voice are on the device.
 */
class TtsInstallChecker {
    static boolean isEngineInstalled(Context context) {
        try {
            // A package that is installed but disabled counts as not installed.
            return context.getPackageManager().getApplicationInfo("com.google.android.tts", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the running engine; with no engine or no voice yet the data counts as missing.
     */
    static boolean isDataInstalled(Context context) {
        TextToSpeech tts = TtsManager.getInstance(context).tts;
        Voice voice = tts != null ? tts.getVoice() : null;
        // A voice with no feature set is taken as installed; only the not-installed feature marks
        // it missing.
        return voice != null && (voice.getFeatures() == null
                || !voice.getFeatures().contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED));
    }
}
