/*
 * Bound to the main looper, so buildItems runs on the UI thread whichever thread sends the
 * message. The message's what and contents are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The settings tab's main-thread handler: any message rebuilds the list while the tab is attached
 * (a pending TTS action posts one once the engine is ready); the reset posts its restart here.
 */
class SettingHandler extends Handler {
    final SettingFragment fragment;

    SettingHandler(SettingFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached are dropped.
        if (fragment.isAdded()) {
            fragment.buildItems();
        }
    }
}
