/*
 * Holds the tip text in a public field set by the constructor.
 */
package unnamed;

/** A coach tip being spoken, for showing as text. */
public class TipTextEvent {
    public String text;

    public TipTextEvent(String text) {
        this.text = text;
    }
}
