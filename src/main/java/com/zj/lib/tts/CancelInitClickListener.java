/*
 * Handles the Cancel button of the initialization progress dialog. It shuts down the manager's
 * TextToSpeech engine, interrupts its progress thread, clears both references, then logs an
 * analytics event.
 */
package com.zj.lib.tts;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

class CancelInitClickListener implements DialogInterface.OnClickListener {

    final InitTtsDialogRunnable owner;

    CancelInitClickListener(InitTtsDialogRunnable ownerRunnable) {
        this.owner = ownerRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextToSpeech tts = owner.manager.tts;
        // The null checks turn a repeated click, or a click after both were already cleared, into
        // a no-op.
        if (tts != null) {
            tts.shutdown();
            owner.manager.tts = null;
        }
        if (owner.manager.progressThread != null) {
            owner.manager.progressThread.interrupt();
            owner.manager.progressThread = null;
        }
        EventTracker.getInstance().logEvent("TTS初始化弹窗", "点击Cancel");
    }
}
