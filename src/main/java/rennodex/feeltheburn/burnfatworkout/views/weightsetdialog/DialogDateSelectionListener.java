/*
 * Copies a new picker selection into the dialog, then updates its date label and refreshes it.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import java.util.Date;

class DialogDateSelectionListener implements DateAdapter.OnDateSelectedListener {
    final WeightDialog dialog;

    DialogDateSelectionListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectionChanged(Date before, Date after) {
        // Compares instances, not days: when the dialog itself assigned this Date before pushing
        // it to the picker, as the month buttons do, nothing is repeated.
        if (dialog.selectedDate == after) return; //return if the same Date instance is already selected

        dialog.selectedDate = after;
        dialog.updateDateLabel();
        dialog.refresh();
    }
}
