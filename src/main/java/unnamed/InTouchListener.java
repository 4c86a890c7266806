/*
 * Moves focus into inInput on any touch so that InFocusListener strips the unit; the fragment
 * check keeps a touch that arrives after detach away from its fields.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the height field inInput focuses it; the touch goes on to the field. */
class InTouchListener implements View.OnTouchListener {
    final HeightSetupFragment fragment;

    InTouchListener(HeightSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.isAdded()) {
            fragment.inInput.requestFocus();
        }
        return false;
    }
}
