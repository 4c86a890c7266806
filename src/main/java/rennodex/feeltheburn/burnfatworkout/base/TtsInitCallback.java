/*
 * On each plan-manager reload, asks TtsManager for its text-to-speech object and ignores the
 * returned value.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.zj.lib.tts.TtsManager;
import com.cylalor.thirtydaylib.ThirtyDayManager;

class TtsInitCallback implements ThirtyDayManager.ReloadListener {
    final App app;

    TtsInitCallback(App app) {
        this.app = app;
    }

    @Override
    public void onReload() {
        TtsManager.getInstance(app).getTextToSpeech();
    }
}
