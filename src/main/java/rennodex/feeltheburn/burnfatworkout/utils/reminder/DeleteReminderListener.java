/*
 * Runs on OK in the delete dialog: removes the bound reminder from the shared list, stores the
 * shorter list, redraws the rows and rebuilds all alarms.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.DialogInterface;

class DeleteReminderListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;
    final Reminder reminder;

    DeleteReminderListener(ReminderAdapter reminderAdapter, Reminder reminder) {
        adapter = reminderAdapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        adapter.reminders.remove(reminder);
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().scheduleAll(adapter.context);
    }
}
