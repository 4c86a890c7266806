/*
 * A touch listener that turns a press into a click that repeats while held. On a press it saves
 * the touched view in view and target, schedules repeater on it and fires one click at once.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hold to repeat: a press clicks once, and while held it clicks again after the first delay, then
 * at every repeat delay, until released.
 */
class RepeatClicker implements View.OnTouchListener {
    final int firstDelay;
    final int delay;
    final View.OnClickListener listener;
    View view;
    View target;
    private final Runnable repeater = new RepeatClickRunnable(this);

    RepeatClicker(int firstDelay, int delay, View.OnClickListener listener) {
        this.firstDelay = firstDelay;
        this.delay = delay;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view = target = v;
                // Repeats still pending from an earlier press are cleared first, so two quick
                // presses never run two chains at once.
                v.removeCallbacks(repeater);
                v.postDelayed(repeater, firstDelay);
                listener.onClick(v);
                v.setPressed(true);
                // Returning true claims the gesture, so this view receives the later UP or CANCEL;
                // other actions, such as moves, return false.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling removes the pending repeat, which ends the chain.
                v.removeCallbacks(repeater);
                v.setPressed(false);
                return true;
            default:
                return false;
        }
    }
}
