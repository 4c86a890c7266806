/*
 * Singleton that sets up the text-to-speech stack and routes speak and mute requests to
 * TtsManager. initialize applies a locale and marks the manager silent. It picks a default engine
 * when none is stored, starts the engine, and leaves a ShutdownCallback as the manager's pending
 * action. Speak calls pass through speakInternal, which checks the all-sound and speaker mute
 * preferences before speaking. Events go to an optional EventListener through logEvent.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import unnamed.CompletionCallback;
import unnamed.SpeechResultCallback;

public class EventTracker {
    /**
     * Lazy holder: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes this thread-safe without locking.
     */
    private static class InstanceHolder {
        private static final EventTracker INSTANCE = new EventTracker();
    }

    public static EventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public interface EventListener {
        public void onEvent(String action, String message);
    }

    /**
     * Receives every logEvent call. While it is null, events are dropped.
     */
    private EventListener listener;

    private EventTracker() {
    }

    public synchronized void initialize(Context context, Locale locale, Class<?> ttsClass,
                                        EventListener listener) {
        // initialize passes a null completion callback and silent set to true.
        initializeInternal(context, locale, ttsClass, listener, null, true);
    }

    /**
     * Detection runs only when no engine name is stored, and an empty string counts as not stored.
     */
    private void initEngineIfNeeded(Context context) {
        String engineName = PreferenceHelper.getString(context, "tts_engine_name", "");
        if (TextUtils.isEmpty(engineName)) {
            detectDefaultEngine(context);
        }
        else {
            // 已经设过默认引擎了，直接跳过检测
            PreferenceHelper.putBoolean(context, "has_checked_default_engine", true);
        }
    }

    /**
     * Creates a temporary TextToSpeech only to list the installed engines, stores that list in
     * TtsSettings, then shuts it down. Preference order is Google, then Samsung, then the first
     * listed engine. Only the Google and Samsung branches set has_checked_default_engine. With no
     * engines, the no-TTS dialog is shown unless the manager is silent.
     */
    private void detectDefaultEngine(Context context) {
        TextToSpeech tts = new TextToSpeech(context, null);
        List<TextToSpeech.EngineInfo> engines = tts.getEngines();
        TtsSettings.getInstance().engineIndex = 0;
        TtsSettings.getInstance().checkedDefault = false;
        TtsSettings.getInstance().engines = engines;

        tts.shutdown();

        try {
            TextToSpeech.EngineInfo google = TtsManager.findEngineInfo("com.google.android.tts", engines);
            TextToSpeech.EngineInfo samsung = TtsManager.findEngineInfo("com.samsung.SMT", engines);

            if (google != null) {
                PreferenceHelper.putBoolean(context, "has_checked_default_engine", true);
                setDefaultEngine(context, google);
                logEvent("TTS设置默认引擎", "google");
            } else if (samsung != null) {
                PreferenceHelper.putBoolean(context, "has_checked_default_engine", true);
                setDefaultEngine(context, samsung);
                logEvent("TTS设置默认引擎", "samsung");
            } else if (engines.size() >= 1) {
                TextToSpeech.EngineInfo info = TtsManager.findEngineInfo(engines.get(0).name, engines);
                if (info != null) {
                    setDefaultEngine(context, info);
                    logEvent("TTS设置默认引擎", tts.getDefaultEngine());
                }
            } else {
                if (!TtsManager.getInstance(context).silent) {
                    TtsManager.getInstance(context).showNoTtsDialog(context, true);
                }
                logEvent("TTS设置默认引擎", "无tts引擎");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the stored speaker_mute flag whatever mute says and returns the new value. mute only
     * decides whether a single space is spoken with flush set before the new value is saved.
     * Example: stored false gives toggled true, and with mute true and a usable engine, the space
     * is spoken and then true is saved.
     */
    public boolean setSpeakerMute(Context context, boolean mute) {
        boolean toggled = !isSpeakerMuted(context);

        if (toggled && mute && TtsSettings.getInstance().canUse(context)) {
            TtsManager.getInstance(context).speak(context, " ", true);
        }

        PreferenceHelper.putBoolean(context, "speaker_mute", toggled);

        return toggled;
    }

    public boolean isSpeakerMuted(Context context) {
        return PreferenceHelper.getBoolean(context, "speaker_mute", false);
    }

    /**
     * Clears SoundPlayer's sound and stream ids before stopping the engine.
     */
    public void stopSpeaking(Context context) {
        SoundPlayer.getInstance(context).clearSounds();
        TtsManager.getInstance(context).stopSpeaking();
    }

    /**
     * The order matters: silent is set before initEngineIfNeeded so that detectDefaultEngine sees
     * it when deciding whether to show the no-TTS dialog. The engine is then started, and the
     * pending action that runs the callback is installed afterwards.
     */
    private synchronized void initializeInternal(Context context, Locale locale,
                                                 Class<?> ttsClass, EventTracker.EventListener listener,
                                                 CompletionCallback callback, boolean silent) {
        getInstance().listener = listener;
        LocaleUtils.applyLocale(context.getApplicationContext(), locale);
        TtsManager.getInstance(context).silent = silent;
        initEngineIfNeeded(context);
        TtsManager.getInstance(context).initTts(ttsClass);
        // InitFinishRunnable later runs this through the manager's runPendingAction.
        TtsManager.getInstance(context).pendingAction = new ShutdownCallback(this, callback, context);
    }

    public static boolean isAllSoundMuted(Context paramContext) {
        return PreferenceHelper.getBoolean(paramContext, "all_sound_mute", false);
    }

    public void setDefaultEngine(Context context, TextToSpeech.EngineInfo info) {
        if (info != null) {
            saveEngine(context, info.name, info.label);
        }
    }

    public void saveEngine(Context context, String name, String lable) {
        logEvent("TTS设置默认引擎", name);
        PreferenceHelper.putString(context, "tts_engine_lable", lable);
        PreferenceHelper.putString(context, "tts_engine_name", name);
    }

    public void speak(Context context, VoiceName voiceName, boolean paramBoolean) {
        speak(context, voiceName, paramBoolean, null);
    }

    public void speak(Context context, String actionName, boolean flush) {
        speak(context, new VoiceName(sanitizeName(actionName)), flush);
    }

    public void speak(Context context, String actionName, boolean flush, SpeechResultCallback callback) {
        speak(context, new VoiceName(sanitizeName(actionName)), flush, callback);
    }

    /**
     * Slashes become underscores, e.g. "warm/up" becomes "warm_up". null and empty names pass
     * through unchanged.
     */
    private String sanitizeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            name = name.replace("/", "_");
        }
        return name;
    }

    /**
     * Returns without speaking when all sound is muted, when the speaker is muted and mute is
     * false, or when name is null. mute lets a caller speak past speaker_mute but never past
     * all_sound_mute. If the engine cannot be used, nothing is spoken; instead the manager is set
     * silent and getTextToSpeech is called.
     */
    public void speakInternal(Context context, VoiceName name, boolean flush, SpeechResultCallback callback, boolean mute) {
        if (isAllSoundMuted(context)) {
            return;
        }

        if (!mute && isSpeakerMuted(context)) {
            return;
        }

        if (name == null) {
            return;
        }

        if (TtsSettings.getInstance().canUse(context)) {
            TtsManager.getInstance(context).speak(context, name.getName(), flush, callback);
        } else {
            TtsManager.getInstance(context).silent = true;
            TtsManager.getInstance(context).getTextToSpeech();
        }
    }

    public void speak(Context context, VoiceName voiceName, boolean flush, SpeechResultCallback callback) {
        speakInternal(context, voiceName, flush, callback, false);
    }

    public boolean isEngineReady(Context context) {
        return TtsSettings.getInstance().canUse(context);
    }

    public static void setAllSoundMute(Context paramContext, boolean paramBoolean) {
        PreferenceHelper.putBoolean(paramContext, "all_sound_mute", paramBoolean);
    }

    /**
     * Reads the listener through the singleton, so the call reaches the listener registered by
     * initialize.
     */
    public void logEvent(String action, String message) {
        if (getInstance().listener != null) {
            getInstance().listener.onEvent(action, message);
        }
    }
}
