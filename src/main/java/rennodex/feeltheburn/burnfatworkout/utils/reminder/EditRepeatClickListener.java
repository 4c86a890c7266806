/*
 * Opens the repeat-days dialog for its row's reminder with autoAdd false, so cancelling that
 * dialog keeps the reminder in the list.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.view.View;

class EditRepeatClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final Reminder reminder;

    EditRepeatClickListener(ReminderAdapter reminderAdapter, Reminder reminder) {
        adapter = reminderAdapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.showRepeatDialog(false, reminder);
    }
}
