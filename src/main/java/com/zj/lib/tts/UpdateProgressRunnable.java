/*
 * Writes a progress value into the bar and the counter of the manager's dialog, and does nothing
 * unless that dialog exists and is showing.
 */
package com.zj.lib.tts;

import android.widget.ProgressBar;
import android.widget.TextView;

class UpdateProgressRunnable implements Runnable {
    final int progress;
    final TtsManager manager;

    UpdateProgressRunnable(TtsManager ttsManager, int progress) {
        this.manager = ttsManager;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (manager.dialog != null && manager.dialog.isShowing()) {
            ProgressBar progressBar = manager.dialog.findViewById(R.id.progress);
            progressBar.setProgress(progress);
            TextView progressNumber = manager.dialog.findViewById(R.id.progress_number);
            // Shows the value over the maximum; for example, progress 5 with a max of 100 gives
            // "5/100".
            progressNumber.setText(String.format("%1d/%2d", progress, progressBar.getMax()));
        }
    }
}
