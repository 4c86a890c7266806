/*
 * Click handler that logs the tap. With no listener, it shows the engine chooser using the
 * manager's app context; otherwise it calls the listener's onFinished instead.
 */
package com.zj.lib.tts;

import android.view.View;

class SelectEngineOrDefaultListener implements View.OnClickListener {
    final TtsManager controller;
    final TtsManager.TestCallback listener;

    SelectEngineOrDefaultListener(TtsManager manager, TtsManager.TestCallback listener) {
        this.controller = manager;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().logEvent("TTS听不见声音", "点击选择TTS引擎");
        if (this.listener == null) {
            this.controller.showEngineChooser(this.controller.appContext);
        } else {
            this.listener.onFinished();
        }
    }
}
