/*
 * Applies a time chosen in the picker to its reminder, then saves, re-sorts the shared list with
 * ReminderComparator, redraws and reschedules.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ReminderComparator;

class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderAdapter adapter;
    final Reminder reminder;

    TimePickedListener(ReminderAdapter reminderAdapter, Reminder reminder) {
        adapter = reminderAdapter;
        this.reminder = reminder;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // A call within one second of the last accepted one is dropped. lastClickTime lives on the
        // adapter, so every row shares the window, and its start value of 0 lets the first pick
        // through.
        if (System.currentTimeMillis() - adapter.lastClickTime >= 1000) {
            adapter.lastClickTime = System.currentTimeMillis();
            reminder.hour = hour;
            reminder.minute = minute;
            adapter.saveReminders();
            ArrayList<Reminder> list = adapter.reminders;
            // The list is sorted in place, so row positions can change, and the notify below
            // rebinds every row to its new reminder.
            Collections.sort(list, new ReminderComparator());
            adapter.notifyDataSetChanged();
            ReminderManager.getInstance().scheduleAll(adapter.context);
        }
    }
}
