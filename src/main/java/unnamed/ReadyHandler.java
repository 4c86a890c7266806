/*
 * Runs the ready page's two message loops against its fragment. Each message schedules the next
 * one itself, so a loop lasts until the fragment is detached or paused, or until the countdown
 * progress reaches zero.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The ready page's messages: 0 redraws the countdown ring every 30 ms and ends the page when the
 * count reaches 0; 1 plays the first exercise's frames.
 */
class ReadyHandler extends Handler {
    final CoachWorkoutFragment fragment;

    ReadyHandler(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A detached or paused fragment drops the message without scheduling another, which ends
        // that loop until a new message is sent.
        if (!fragment.isAdded() || fragment.paused) {
            return;
        }
        if (msg.what == 0) {
            // While paused by its button (phase 11) the ring stands still.
            if (fragment.phase != 11 && fragment.countdownView != null) {
                fragment.countdownView.invalidate();
            }
            if (fragment.progress > 0) {
                sendEmptyMessageDelayed(0, 30);
            } else {
                fragment.finishStep();
            }
        } else if (msg.what == 1) {
            // The delay before the next frame is whatever showNextFrame returns, so the fragment
            // sets the animation's timing.
            sendEmptyMessageDelayed(1, fragment.showNextFrame(fragment.nextActionView));
        }
    }
}
