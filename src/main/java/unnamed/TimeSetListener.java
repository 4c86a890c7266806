/*
 * Time-picker callback that stores the chosen time on a reminder and adds it to the fragment's
 * list, re-sorted with ReminderComparator. It then refreshes and saves through the adapter and
 * opens the repeat dialog.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.Reminder;

import java.util.Collections;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final Reminder reminder;
    final ReminderFragment owner;


    TimeSetListener(ReminderFragment reminderFragment, Reminder reminder) {
        owner = reminderFragment;
        this.reminder = reminder;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        if(!owner.isAdded()){
            return;
        }
        // Calls within one second of the last accepted one are dropped. For example, two callbacks
        // 300 ms apart add only one reminder.
        if (System.currentTimeMillis() - owner.lastSetTime < 1000) {
            return;
        }
        owner.lastSetTime = System.currentTimeMillis();
        reminder.hour = hourOfDay;
        reminder.minute = minute;
        owner.reminders.add(reminder);
        Collections.sort(owner.reminders, new ReminderComparator());
        owner.adapter.notifyDataSetChanged();
        owner.adapter.saveReminders();
        owner.adapter.showRepeatDialog(true, reminder);
    }
}
