/*
 * Moves focus into ftInput on any touch so that FtFocusListener strips the unit; the fragment
 * check keeps a touch that arrives after detach away from its fields.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the height field ftInput focuses it; the touch goes on to the field. */
class FtTouchListener implements View.OnTouchListener {
    final HeightSetupFragment fragment;

    FtTouchListener(HeightSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.isAdded()) {
            fragment.ftInput.requestFocus();
        }
        return false;
    }
}
