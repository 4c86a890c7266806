/*
 * Moves the stored first-use time back by a number of days, then shows the reminder notification
 * that ReminderNotifier builds.
 */
package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderNotifier;

/**
 * The debug screen's day change: shows the daily reminder as it reads on a given day after the first use.
 */
public class DailyTaskHelper extends ReminderNotifier {
    private final Context context;

    public DailyTaskHelper(Context context) {
        super(context);
        this.context = context;
    }

    public void runForDay(int day) {
        // Example: day 3 writes now minus 259,200,000 ms, three whole days earlier.
        UserPrefs.setPrefLong(context, "first_use_day", System.currentTimeMillis() - day * 24 * 60 * 60 * 1000L);
        showReminderNotification();
    }
}
