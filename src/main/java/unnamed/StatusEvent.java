/*
 * A mutable event: status is a public field set after construction and is 0 by default.
 */
package unnamed;

/** The user's body data (weight, height) changed; status tells how. */
public class StatusEvent {
    public int status;
}
