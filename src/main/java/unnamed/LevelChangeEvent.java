/*
 * Carries the new plan level to whoever receives the event, as a public int that anyone holding
 * the event can change.
 */
package unnamed;

/** Posted when the user's plan level changes. */
public class LevelChangeEvent {
    public int level;

    public LevelChangeEvent(int level) {
        this.level = level;
    }
}
