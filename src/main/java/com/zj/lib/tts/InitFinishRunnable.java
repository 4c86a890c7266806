/*
 * Runs on the UI thread after engine init. It cancels the fake progress unless the manager is
 * silent, then runs the manager's pending action.
 */
package com.zj.lib.tts;

class InitFinishRunnable implements Runnable {
    final TtsInitRunnable runner;

    InitFinishRunnable(TtsInitRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        if (!this.runner.owner.manager.silent && this.runner.owner.manager.fakeProgress != null) {
            this.runner.owner.manager.fakeProgress.setCancelled(true);
        }
        this.runner.owner.manager.runPendingAction();
    }
}
