/*
 * Dialog button handler that hides the keyboard and then reports a cancel to the dialog's
 * callback, skipping the report when no callback is set.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WeightDialog dialog;

    CancelClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface,
                        int position) {
        dialog.hideKeyboard();

        if (dialog.callback != null)
            dialog.callback.cancel();
    }

}
