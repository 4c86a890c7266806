/*
 * Gives the weight dialog's help label the same effect as tapping the amount field. It reaches
 * into the dialog's amountInput, focuses it, selects all of its text and asks the input method to
 * show the keyboard.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The label under the weight field: a tap on it goes to the field, as a tap on the field does,
 * with the text selected for typing over.
 */
class HelpClickListener implements View.OnClickListener {
    final WeightDialog dialog;

    HelpClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.amountInput.requestFocus();
        // With everything selected, the first key typed replaces the old amount instead of adding
        // to it.
        Selection.selectAll(dialog.amountInput.getText());
        // Focus alone does not reliably open the soft keyboard, so it is requested here for the
        // same field.
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.amountInput, 0);
    }
}
