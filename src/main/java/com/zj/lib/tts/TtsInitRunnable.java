/*
 * Handles the result of TextToSpeech initialization. With status 0, it reads the saved
 * voice_language, sets that locale or falls back to English, and sets rate and pitch. It also
 * records whether the engine can be used and whether voice data is missing. It cancels fake
 * progress first and marks the manager busy at the end. It posts InitFinishRunnable to the UI
 * thread when an Activity is available.
 */
package com.zj.lib.tts;

import android.app.Activity;
import android.os.Build;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.Set;

class TtsInitRunnable implements Runnable {
    final TtsManager.InitListener owner;
    /**
     * The value from TextToSpeech's init callback, where 0 is TextToSpeech.SUCCESS.
     */
    final int status;

    TtsInitRunnable(TtsManager.InitListener owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        if (this.owner.manager.fakeProgress != null) {
            this.owner.manager.fakeProgress.setCancelled(true);
        }
        if (this.status == 0) {
            try {
                if (this.owner.manager.tts != null) {
                    // An empty or missing voice_language resolves to the current resource locale.
                    Locale locale = LocaleUtils.localeFromTag(this.owner.manager.appContext, PreferenceHelper.getString(this.owner.manager.appContext, "voice_language", ""));
                    // Held for the whole language setup, so these calls on tts do not interleave
                    // with other code holding the same lock.
                    synchronized (this.owner.manager.lock) {
                        int result = this.owner.manager.tts.isLanguageAvailable(locale);
                        // 0, 1 and 2 are LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE and
                        // LANG_COUNTRY_VAR_AVAILABLE, while negative results mean missing data or
                        // an unsupported language. Example: en-GB on an engine with only plain
                        // English returns 0, so en-GB is set.
                        if (result == 0 || result == 1 || result == 2) {
                            this.owner.manager.tts.setLanguage(locale);
                            this.owner.manager.tts.setSpeechRate(0.9f);
                            this.owner.manager.tts.setPitch(1.0f);
                            // Only the success paths write tts_can_use, and only ever as true.
                            TtsSettings.getInstance().setCanUse(this.owner.manager.appContext, true);
                            if (TextUtils.equals(TtsManager.getEngineName(this.owner.manager.appContext), "com.samsung.SMT")) {
                                PreferenceHelper.putBoolean(this.owner.manager.appContext, "tts_data_not_install", false);
                            }
                        } else {
                            // If English is unavailable too, nothing is set and tts_can_use keeps
                            // its previous value.
                            result = this.owner.manager.tts.isLanguageAvailable(Locale.ENGLISH);
                            if (result == 0 || result == 1 || result == 2) {
                                this.owner.manager.tts.setLanguage(Locale.ENGLISH);
                                this.owner.manager.tts.setSpeechRate(0.9f);
                                this.owner.manager.tts.setPitch(1.0f);
                                TtsSettings.getInstance().setCanUse(this.owner.manager.appContext, true);
                            }
                            // For Samsung, reaching this branch marks voice data as not installed,
                            // even when the English fallback succeeded.
                            if (TextUtils.equals(TtsManager.getEngineName(this.owner.manager.appContext), "com.samsung.SMT")) {
                                PreferenceHelper.putBoolean(this.owner.manager.appContext, "tts_data_not_install", true);
                            }
                        }
                    }
                    Log.v("TTSInit", "TTSInit End time=" + System.currentTimeMillis());
                    EventTracker.getInstance().logEvent("TTS初始化", "成功");
                    // Whole seconds since startTime, truncated by integer division; e.g. 2500 ms
                    // logs 2.
                    EventTracker.getInstance().logEvent("TTS初始化耗时", "" + ((System.currentTimeMillis() - this.owner.manager.startTime) / 1000));
                } else {
                    EventTracker.getInstance().logEvent("TTS初始化失败", "tts=null");
                }
                // On API 21 or later with the Google engine, any voice feature containing
                // notInstalled sets tts_data_not_install to true, and otherwise it is set to
                // false. A null voice or feature set leaves the flag unchanged.
                if (TextUtils.equals(TtsManager.getEngineName(this.owner.manager.appContext), "com.google.android.tts") && Build.VERSION.SDK_INT >= 21 && this.owner.manager.tts != null) {
                    Voice voice = this.owner.manager.tts.getVoice();
                    if (voice != null) {
                        Set<String> features = voice.getFeatures();
                        if (features != null) {
                            boolean notInstalled = false;
                            for (String feature : features) {
                                if (feature != null && feature.contains("notInstalled")) {
                                    notInstalled = true;
                                    break;
                                }
                            }
                            if (notInstalled) {
                                PreferenceHelper.putBoolean(this.owner.manager.appContext, "tts_data_not_install", true);
                            } else {
                                PreferenceHelper.putBoolean(this.owner.manager.appContext, "tts_data_not_install", false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                EventTracker.getInstance().logEvent("TTS初始化失败", e.getClass() + " " + e.getMessage());
            }
        } else {
            EventTracker.getInstance().logEvent("TTS初始化失败", "status=" + this.status);
        }
        // Set for every status, failures included.
        this.owner.manager.busy = true;
        // Without an Activity, InitFinishRunnable is not posted, so the pending action is not run
        // from here.
        Activity activity = this.owner.manager.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new InitFinishRunnable(this));
        }
    }
}
