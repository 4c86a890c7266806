/*
 * Moves the dialog's selection one calendar month earlier unless that falls before minDate, then
 * syncs the picker and the label.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

class PrevMonthListener implements View.OnClickListener {
    final WeightDialog dialog;

    PrevMonthListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dialog.selectedDate);
        // Calendar clamps the day, so March 31 becomes February 28, or 29 in a leap year.
        calendar.add(Calendar.MONTH, -1);
        Date newDate = calendar.getTime();

        if (newDate.before(dialog.minDate)) return;
        // Assigned before the picker call, so DialogDateSelectionListener sees the same instance
        // and skips its update.
        dialog.selectedDate = newDate;
        dialog.datePicker.setSelectedDate(dialog.selectedDate);
        dialog.updateDateLabel();
    }
}
