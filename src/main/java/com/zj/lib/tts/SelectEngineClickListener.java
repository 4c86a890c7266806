package com.zj.lib.tts;

import android.content.DialogInterface;

class SelectEngineClickListener implements DialogInterface.OnClickListener {
    final TtsManager controller;
    final TtsManager.TestCallback listener;

    SelectEngineClickListener(TtsManager manager, TtsManager.TestCallback listener) {
        this.controller = manager;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delegates to showNotHearDialog with the stored listener; which button was pressed is
        // ignored.
        this.controller.showNotHearDialog(this.listener);
    }
}
