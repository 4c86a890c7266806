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

    /** The position's key, the name AdConfigs uses. */
    public String getKey() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
