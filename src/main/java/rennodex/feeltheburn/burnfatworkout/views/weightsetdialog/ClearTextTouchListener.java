/*
 * Touch handler that focuses the weight field, empties it and asks for the soft keyboard.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ClearTextTouchListener implements View.OnTouchListener {
    final WeightDialog dialog;

    ClearTextTouchListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This runs for every MotionEvent of a gesture, not just the first, and any exception is
        // swallowed.
        try {
            dialog.amountInput.requestFocus();
            dialog.amountInput.setText("");
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(dialog.amountInput, 0);
        } catch (Exception e) {
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch handling.
        return false;
    }
}
