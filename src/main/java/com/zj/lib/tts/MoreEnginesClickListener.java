/*
 * Click handler that logs the tap and calls TtsManager.openStoreForTts with the manager's app
 * context.
 */
package com.zj.lib.tts;

import android.view.View;

class MoreEnginesClickListener implements View.OnClickListener {
    final TtsManager controller;

    MoreEnginesClickListener(TtsManager controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().logEvent("TTS听不见声音", "点击更多TTS引擎");
        TtsManager.openStoreForTts(this.controller.appContext);
    }
}
