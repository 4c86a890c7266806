/*
 * Moves focus to the height fragment's cmInput on any touch while the fragment is added, and
 * returns false so the touch is not consumed and still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
    final HeightSetupFragment fragment;

    FocusOnTouchListener(HeightSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!fragment.isAdded())
            return false;
        fragment.cmInput.requestFocus();
        return false;
    }
}
