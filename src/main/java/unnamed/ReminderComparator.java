/*
 * Sorts reminders by hour, then by minute. For example, 7:30 comes before 8:05 because 7 - 8 is
 * negative; when the hours are equal, the minutes decide.
 */
package unnamed;

import java.util.Comparator;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.Reminder;

/**
 * Orders reminders by time of day: hour, then minute.
 */
public class ReminderComparator implements Comparator<Reminder> {
    @Override
    public int compare(Reminder a, Reminder b) {
        if (a.hour != b.hour) {
            return a.hour - b.hour;
        }
        return a.minute - b.minute;
    }
}
