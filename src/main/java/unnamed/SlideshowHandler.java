/*
 * Runs two self-rescheduling loops on the fragment's handler: message 0 redraws progress every 30
 * ms until the countdown hits zero, and message 1 steps through exercise frames. Both stop while
 * paused or once the fragment is detached, and only the first message must be posted from
 * elsewhere.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class SlideshowHandler extends Handler {
    final TtsFragment fragment;

    SlideshowHandler(TtsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A detached fragment drops the message without rescheduling, which ends that loop.
        if (!fragment.isAdded()) {
            return;
        }
        if (msg.what == 0 && !fragment.paused) {

            if (fragment.mode != 11 && fragment.progressView != null) {
                fragment.progressView.invalidate();
            }
            if (fragment.countdown != 0) {
                fragment.handler.sendEmptyMessageDelayed(0, 30L);
            } else {
                fragment.onCountdownFinished();
            }
        } else if (msg.what == 1 && !fragment.paused) {
            try {
                if (fragment.mode != 11) {
                    // Wraps frameIndex to 0 once it passes the last frame; with 3 frames, index 3
                    // becomes 0.
                    if (fragment.frameIndex > (-1 + fragment.activityData.getFrames(fragment.getActivity())
                            .size())) {
                        fragment.frameIndex = 0;
                    }

                    try {
                        Bitmap localBitmap = fragment.activityData.getFrameBitmap(fragment.getActivity(),
                                fragment.frameIndex);

                        if ((localBitmap != null) && (!localBitmap.isRecycled())) {
                            fragment.imageView.setImageBitmap(localBitmap);
                        }
                    } catch (OutOfMemoryError ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    fragment.frameIndex += 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Frames advance every 2000 ms; for a timed action the delay is whatever
            // getRestSeconds returns for its id and speed, passed on directly as milliseconds.
            int sec = 2000;
            if (fragment.activityData.isCurrentTimed()) {
                ActionMeta ai = fragment.activityData.actionMeta;
                sec = PlanHelper.getRestSeconds(ai.id, ai.wmSpeed);
            }
            fragment.handler.sendEmptyMessageDelayed(1, sec);
        }
    }
}
