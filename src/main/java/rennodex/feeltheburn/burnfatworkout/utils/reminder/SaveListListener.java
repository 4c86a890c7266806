/*
 * OK button of the repeat dialog: the ticks are already in repeatDays, so it only stores the list,
 * redraws the rows and reschedules all alarms.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.DialogInterface;

class SaveListListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;

    SaveListListener(ReminderAdapter reminderAdapter) {
        adapter = reminderAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().scheduleAll(adapter.context);
    }
}
