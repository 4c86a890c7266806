/*
 * Ends the fake progress, then builds a non-cancelable dialog that holds a progress layout and a
 * Cancel button. It stores the dialog in manager.dialog, where UpdateProgressRunnable and
 * DismissProgressRunnable look for it.
 */
package com.zj.lib.tts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

class InitTtsDialogRunnable implements Runnable {
    final TtsManager manager;
    final Activity activity;

    InitTtsDialogRunnable(TtsManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.finishFakeProgress();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.ttslib_initialize_tts);
            builder.setView(R.layout.ttslib_dialog_cancelableprogress);
            builder.setPositiveButton(R.string.ttslib_cancel, new CancelInitClickListener(this));
            builder.setCancelable(false);
            // Assigned before the finishing check, so the field is set even when the dialog is
            // never shown; the other runnables guard with isShowing.
            manager.dialog = builder.create();
            if (!activity.isFinishing()) {
                manager.dialog.show();
                EventTracker.getInstance().logEvent("TTS初始化弹窗", "弹出");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
