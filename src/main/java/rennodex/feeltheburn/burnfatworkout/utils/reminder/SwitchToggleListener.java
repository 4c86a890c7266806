/*
 * Turns a reminder on or off from its row switch, then saves, rebinds and reschedules.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

class SwitchToggleListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final SwitchCompat switchView;
    final Reminder reminder;

    SwitchToggleListener(ReminderAdapter reminderAdapter, SwitchCompat switchCompat, Reminder reminder) {
        adapter = reminderAdapter;
        switchView = switchCompat;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        switchView.setChecked(!switchView.isChecked());
        // The model flag is flipped on its own, not copied from the switch. notifyDataSetChanged
        // then has getView set the switch from isSelected.
        reminder.isSelected = !reminder.isSelected;
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().scheduleAll(adapter.context);
    }
}
