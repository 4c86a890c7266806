/*
 * Requests focus for heightCmInput on a touch; if the field already has focus, no focus change
 * fires, so a second touch does not select the text again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class HeightCmTouchListener implements View.OnTouchListener {
    final WeightHeightDialog owner;

    HeightCmTouchListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * Moves the focus to the field, whose focus listener then selects its text; returns false so the
     * field still handles the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.heightCmInput.requestFocus();
        return false;
    }
}
