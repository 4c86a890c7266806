/*
 * Pending action handed to TtsManager: execute asks the settings tab's handler to rebuild the
 * list, then clears itself from the manager.
 */
package unnamed;

import com.zj.lib.tts.TtsManager;

/**
 * Waits for the TTS engine that the settings tab changed (engine or voice language): once it is
 * ready the tab's list is rebuilt on the main thread, so the rows show the new engine and voice.
 */
class PendingTtsAction implements TtsManager.PendingAction {
    final SettingFragment fragment;

    PendingTtsAction(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // Sent before the activity check, so the rebuild is requested even when the fragment has
        // no activity.
        fragment.handler.sendEmptyMessage(0);
        // Cleared so the rebuild runs once per change.
        if (fragment.getActivity() != null) {
            TtsManager.getInstance(fragment.getActivity()).pendingAction = null;
        }
    }
}
