package com.zj.lib.tts;

/**
 * When run, passes the task's current progress to its manager's updateProgress.
 */
class SpeakTaskRunnable implements Runnable {
    final TtsManager.FakeProgressRunnable task;

    SpeakTaskRunnable(TtsManager.FakeProgressRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.manager.updateProgress(this.task.progress);
    }
}
