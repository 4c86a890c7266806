/*
 * A self-rescheduling message loop for the rest page. Message 0 keeps repainting the countdown
 * ring until pausedSeconds reaches 0, and message 1 keeps stepping the next exercise's frames.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The rest page's messages: 0 redraws the countdown ring every 30 ms while time is left; 1 plays the
 * next exercise's frames.
 */
class RestTimerHandler extends Handler {
    final RestTimerFragment fragment;

    RestTimerHandler(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A detached or paused page drops the message without resending it, which ends both loops
        // until something posts them again.
        if (!fragment.isAdded() || fragment.paused) {
            return;
        }
        if (msg.what == 0) {
            if (fragment.countdownView != null) {
                fragment.countdownView.invalidate();
            }
            if (fragment.pausedSeconds > 0) {
                sendEmptyMessageDelayed(0, 30);
            }
        } else if (msg.what == 1) {
            // The delay before the next frame is whatever showNextFrame returns for the frame it
            // just showed.
            sendEmptyMessageDelayed(1, fragment.showNextFrame(fragment.exerciseImage));
        }
    }
}
