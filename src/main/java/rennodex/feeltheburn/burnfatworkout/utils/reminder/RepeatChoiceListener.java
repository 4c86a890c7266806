/*
 * Writes each tick or untick in the repeat dialog straight into repeatDays. The which index is
 * used as the slot, and isDueAt reads slot 0 as Sunday.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.DialogInterface;

class RepeatChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final ReminderAdapter adapter;
    final Reminder reminder;

    RepeatChoiceListener(ReminderAdapter reminderAdapter, Reminder reminder) {
        adapter = reminderAdapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        reminder.repeatDays[which] = isChecked;
    }
}
