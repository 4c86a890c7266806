package com.zj.lib.tts;

/**
 * When run, passes the task's current progress to its manager's updateProgress.
 */
class SpeakRetryRunnable implements Runnable {
    final TtsManager.FakeProgressRunnable task;

    SpeakRetryRunnable(TtsManager.FakeProgressRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.manager.updateProgress(this.task.progress);
    }
}
