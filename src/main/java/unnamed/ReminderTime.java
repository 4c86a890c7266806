/*
 * Holds an hour and a minute plus a selection flag, and formats them for display. Both default to
 * -1, which marks the entry with no time.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * A preset time of the reminder dialog; the entry without a time is "no reminder".
 */
public class ReminderTime {
    public int hour = -1;
    public int minute = -1;
    public boolean selected;

    public ReminderTime() {
    }

    public ReminderTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public ReminderTime(int hour, int minute, boolean selected) {
        this(hour, minute);
        this.selected = selected;
    }

    /** "H:MM" as ReminderManager.addReminder reads it (24-hour), or "h:MM AM/PM". */
    public String getTimeText(Context context, boolean is24Hour) {
        // Only the hour is checked, so any entry with a negative hour shows the no-reminder text
        // whatever its minute.
        if (hour < 0) {
            return context.getString(R.string.no_reminder);
        }
        if (is24Hour) {
            return String.format(Locale.ENGLISH, "%d:%02d", hour, minute);
        }
        // Hours 0 and 12 both show as 12: 0:05 gives "12:05 AM" and 13:30 gives "1:30 PM". The
        // English locale keeps the digits and the AM/PM marks the same everywhere.
        return String.format(Locale.ENGLISH, "%d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute, hour < 12 ? "AM" : "PM");
    }
}
