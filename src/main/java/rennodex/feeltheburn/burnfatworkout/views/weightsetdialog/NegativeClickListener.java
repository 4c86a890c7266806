/*
 * Dialog button handler that stores the input, hides the keyboard, saves and dismisses, then calls
 * dismissListener when one is set.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.DialogInterface;

//Related to WeightDialog
class NegativeClickListener implements DialogInterface.OnClickListener {
    final WeightDialog dialog;

    NegativeClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface,
                        int position) {
        dialog.applyInput();
        dialog.hideKeyboard();
        dialog.saveAndDismiss();
        if (dialog.dismissListener != null)
            dialog.dismissListener.onDismiss();
    }
}
