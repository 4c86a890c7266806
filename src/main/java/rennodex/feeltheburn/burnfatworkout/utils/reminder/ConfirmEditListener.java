/*
 * Handles the repeat dialog's Cancel button: it drops the reminder from the adapter's list when
 * told to, then saves the list, redraws the rows and reschedules all alarms.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.DialogInterface;

class ConfirmEditListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;
    final boolean deleteOnConfirm;
    final Reminder reminder;

    ConfirmEditListener(ReminderAdapter reminderAdapter, boolean deleteOnConfirm, Reminder reminder) {
        adapter = reminderAdapter;
        this.deleteOnConfirm = deleteOnConfirm;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The flag comes from showRepeatDialog's autoAdd. When it is false, the ticks already
        // written into repeatDays are saved unchanged.
        if (deleteOnConfirm) {
            adapter.reminders.remove(reminder);
        }
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().scheduleAll(adapter.context);
        dialog.dismiss();
    }
}
