/*
 * Every touch on the weight field goes through requestFocus. When the field already has the focus,
 * no focus change fires, so the text is not selected again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class WeightInputTouchListener implements View.OnTouchListener {
    final WeightHeightDialog owner;

    WeightInputTouchListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * Moves the focus to the field, whose focus listener then selects its text; returns false so the
     * field still handles the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.weightInput.requestFocus();
        return false;
    }
}
