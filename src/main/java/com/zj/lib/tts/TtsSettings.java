/*
 * Lazily created holder of engine state: the installed engine list, a chosen index, a voice list
 * and flags. canUse requires both the stored tts_can_use flag and a non-null engine on TtsManager.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TtsSettings {
    public int engineIndex;
    public String defaultEngine;

    /**
     * EventTracker.detectDefaultEngine replaces this list with the engines found on the device.
     */
    public List<TextToSpeech.EngineInfo> engines = new ArrayList<>();
    public JSONArray voiceList;

    public boolean checkedDefault;

    public boolean initialized = false;

    private static TtsSettings instance;

    public static TtsSettings getInstance() {
        if (instance == null) {
            instance = new TtsSettings();
        }

        return instance;
    }

    public boolean canUse(Context context) {
        return PreferenceHelper.getBoolean(context, "tts_can_use", false)
                && TtsManager.getInstance(context).tts != null;
    }

    public void setCanUse(Context context, boolean able) {
        PreferenceHelper.putBoolean(context, "tts_can_use", able);
    }

}
