/*
 * Pending action installed by EventTracker during initialization. It runs the optional completion
 * callback, then clears TtsManager's pendingAction slot.
 */
package com.zj.lib.tts;

import android.content.Context;

import unnamed.CompletionCallback;

class ShutdownCallback implements TtsManager.PendingAction {
    final EventTracker manager;
    final CompletionCallback callback;
    final Context context;

    ShutdownCallback(EventTracker manager, CompletionCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void execute() {
        if (this.callback != null) {
            this.callback.onComplete();
        }

        // The manager is looked up through the stored context, because the manager field holds an
        // EventTracker, not a TtsManager.
        TtsManager.getInstance(this.context).pendingAction = null;
    }
}
