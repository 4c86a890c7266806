/*
 * Opens the time picker for its row's reminder when the time label is tapped. The picked time is
 * written to the reminder and appears on the label after the list redraws.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.view.View;
import android.widget.TextView;

class TimeLabelClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final TextView timeView;
    final Reminder reminder;

    TimeLabelClickListener(ReminderAdapter reminderAdapter, TextView textView, Reminder reminder) {
        adapter = reminderAdapter;
        timeView = textView;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.showTimePicker(timeView, reminder);
    }
}
