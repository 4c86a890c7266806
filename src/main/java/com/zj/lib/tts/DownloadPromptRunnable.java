package com.zj.lib.tts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Runnable that builds and shows the prompt asking whether to download the audio file, with a
 * download button and a cancel button.
 */
class DownloadPromptRunnable implements Runnable {

    final Activity activity;
    final String audioPath;
    final TtsManager manager;

    DownloadPromptRunnable(TtsManager ttsManager, Activity activity, String audioPath) {
        this.manager = ttsManager;
        this.activity = activity;
        this.audioPath = audioPath;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.ttslib_download_audio_file);
        builder.setPositiveButton(R.string.ttslib_download, new DownloadConfirmClickListener(this));
        builder.setNegativeButton(R.string.ttslib_cancel, new DismissClickListener(this));
        builder.create();
        // Showing the dialog can throw if the activity is no longer in a usable state. The failure
        // is logged so the posting thread keeps running.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
