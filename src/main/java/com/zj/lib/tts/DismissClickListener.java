/*
 * Negative-button handler for the audio download prompt; it only closes the dialog and leaves the
 * manager untouched.
 */
package com.zj.lib.tts;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final DownloadPromptRunnable downloadTask;

    DismissClickListener(DownloadPromptRunnable downloadPromptRunnable) {
        downloadTask = downloadPromptRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
