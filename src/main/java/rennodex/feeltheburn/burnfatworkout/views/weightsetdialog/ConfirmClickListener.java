/*
 * Click handler that stores the typed input, dismisses the dialog and then hands the dialog's
 * selected date to its callback when one is set.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final WeightDialog dialog;

    ConfirmClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.applyInput();
        dialog.dismiss();
        if (dialog.callback == null) {
            return;
        }
        dialog.callback.onDateSelected(dialog.selectedDate);
    }
}
