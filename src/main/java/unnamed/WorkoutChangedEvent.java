/*
 * Subscribers get the shared INSTANCE; it carries no data, only the signal.
 */
package unnamed;

/** The workout history changed (posted as the one instance). */
public class WorkoutChangedEvent {
    public static final WorkoutChangedEvent INSTANCE = new WorkoutChangedEvent();
}
