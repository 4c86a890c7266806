/*
 * Posted by DialogShowListener, so it runs after the dialog is shown: it focuses the weight field,
 * selects all of its text so typing replaces it, and requests the soft keyboard; any exception is
 * swallowed.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.Context;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final DialogShowListener owner;

    ShowKeyboardRunnable(DialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.dialog.amountInput.requestFocus();
            Selection.selectAll(owner.dialog.amountInput.getText());
            InputMethodManager imm = (InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(owner.dialog.amountInput, 0);
        } catch (Exception e) {
        }

    }
}
