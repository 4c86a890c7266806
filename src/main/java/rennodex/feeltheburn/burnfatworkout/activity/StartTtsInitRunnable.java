/*
 * Sets up text-to-speech at launch, but only when the ad config enables it. It stops any current
 * speech, turns the saved language index into a locale, and initializes the speech engine with an
 * analytics listener.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import java.util.Locale;

import com.cylalor.thirtydaylib.utils.LocaleUtil;

import com.zj.lib.tts.EventTracker;

import unnamed.AdConfigUtils;
import unnamed.PrefsHelper;

class StartTtsInitRunnable implements Runnable {

    final StartActivity activity;

    StartTtsInitRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AdConfigUtils.isTtsEnabled(activity)) {
            return;
        }
        EventTracker.getInstance().stopSpeaking(activity);
        // -1 is passed when no language index has been saved, and LocaleUtil decides which locale
        // that gives.
        Locale language = LocaleUtil.setLocaleByIndex(activity, PrefsHelper.getInt(activity, "langage_index", -1));
        EventTracker.getInstance().initialize(activity, language, StartActivity.class, new TtsAnalyticsListener(this));
    }
}
