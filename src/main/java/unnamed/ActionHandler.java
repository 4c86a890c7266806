/*
 * Runs on the thread of the looper the handler was built on. It turns two message codes into work
 * on the exercise fragment. Message 1 reposts itself with a delay, so the frames loop until the
 * fragment stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The exercise page's messages: 0 shows the count or the seconds, 1 plays the exercise's frames.
 */
class ActionHandler extends Handler {
    final ActionFragment fragment;

    ActionHandler(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment stopped being active are dropped. This also ends
        // the frame loop, because nothing reposts message 1.
        if (!fragment.isActive()) {
            return;
        }
        if (msg.what == 0) {
            fragment.refreshCountText();
        } else if (msg.what == 1 && !fragment.isStopped) {
            // The next frame's delay is the value showNextFrame returns, so each frame sets how
            // long it stays on screen. Message 0 is never rescheduled here.
            sendEmptyMessageDelayed(1, fragment.showNextFrame(fragment.exerciseImage));
        }
    }
}
