/*
 * Plan-manager data listener that, once data is ready, has ReminderManager reschedule the reminder
 * alarms for the app, passing true.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;

class ReminderEnabledCallback implements ThirtyDayManager.DataListener {
    final App app;

    ReminderEnabledCallback(App app) {
        this.app = app;
    }

    @Override
    public void onDataReady() {
        ReminderManager.getInstance().rescheduleAlarms(app, true);
    }
}
