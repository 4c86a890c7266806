/*
 * Saves a reminder from the guide's hour and minute pickers. It builds a Reminder switched on for
 * all seven days, appends its JSON to the activity's reminders array, and writes the whole array
 * back to preferences as a string. It then marks the reminder as set by hand and stamps the change
 * time. Finally it logs an analytics event, asks the activity to schedule reminders and closes the
 * guide.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.Reminder;

import unnamed.PrefsHelper;

class GuideReminderSaveListener implements View.OnClickListener {

    final GuideActivity activity;
    final NumberPickerView hourPicker;
    final NumberPickerView minutePicker;

    GuideReminderSaveListener(GuideActivity activity, NumberPickerView numberPickerView, NumberPickerView numberPickerView2) {
        this.activity = activity;
        this.hourPicker = numberPickerView;
        this.minutePicker = numberPickerView2;
    }

    @Override
    public void onClick(View view) {
        Reminder reminder = new Reminder();
        reminder.hour = hourPicker.getValue();
        reminder.minute = minutePicker.getValue();
        reminder.isSelected = true;
        // There is one flag per weekday, and all seven true makes the reminder repeat every day.
        reminder.repeatDays = new boolean[]{true, true, true, true, true, true, true};
        activity.reminders.put(reminder.toJson());
        UserPrefs.setPrefString(activity, "reminders", activity.reminders.toString());
        // The flag is written only when it isn't already set.
        if (!PrefsHelper.getBoolean(activity, "has_set_reminder_manually", false)) {
            PrefsHelper.putBoolean(activity, "has_set_reminder_manually", true);
        }
        UserPrefs.setPrefLong(activity, "reminder_last_modified_time", System.currentTimeMillis());
        FirebaseActionLogger.logSetReminderInGuide(activity);
        activity.scheduleReminders();
        activity.finish();
    }
}
