/*
 * Holds only that index, set once when the event is built.
 */
package unnamed;

/** Posted when a setup flow moves to another page; type is the new page's index. */
public class UnitChangeEvent {
    public int type;

    public UnitChangeEvent(int type) {
        this.type = type;
    }
}
