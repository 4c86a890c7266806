/*
 * An event with one field, type, whose only possible value is REFRESH_REMINDER; the field stays
 * null until it is set.
 */
package unnamed;

/** The reminders changed; type says what to do. */
public class ReminderEvent {
    public enum Type { REFRESH_REMINDER }

    public Type type;
}
