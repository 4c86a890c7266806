/*
 * Plan-manager callback that builds a new ReminderNotifier for the app on each call and schedules
 * the exercise snooze reminder.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderNotifier;

class ReminderSetupCallback implements ThirtyDayManager.CallbackListener {
    final App app;

    ReminderSetupCallback(App app) {
        this.app = app;
    }

    @Override
    public void onCallback() {
        new ReminderNotifier(app).scheduleExerciseSnooze();
    }
}
