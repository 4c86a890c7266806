package unnamed;

/**
 * Mutable wrapper around a single text value. Null is accepted.
 */
public class AdPosition {
    private String text;

    public AdPosition(String text) {
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
