/*
 * Pending action that starts a test-speak task on the manager for the stored text and hands it the
 * stored callback, then clears the manager's pendingAction slot.
 */
package com.zj.lib.tts;

class DelayedSpeak implements TtsManager.PendingAction {
    final TtsManager controller;
    final TtsManager.TestCallback handler;
    final String text;

    DelayedSpeak(TtsManager manager, TtsManager.TestCallback handler, String text) {
        this.controller = manager;
        this.handler = handler;
        this.text = text;
    }

    @Override
    public void execute() {
        controller.new TestSpeakTask(handler).execute(new String[]{text});
        // Cleared after the task starts, so the manager no longer holds this action once it has
        // run.
        controller.pendingAction = null;
    }
}
