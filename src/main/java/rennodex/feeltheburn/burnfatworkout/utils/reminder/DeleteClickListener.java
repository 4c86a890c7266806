/*
 * Sends a tap on a row's delete icon to the adapter's confirmation dialog for that row's reminder.
 * Nothing is removed until that dialog's OK.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final Reminder reminder;

    DeleteClickListener(ReminderAdapter reminderAdapter, Reminder reminder) {
        adapter = reminderAdapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(reminder);
    }
}
