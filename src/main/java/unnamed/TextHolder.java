/*
 * Mutable holder for one string; the constructor goes through setText, so a subclass's setText
 * also runs at construction.
 */
package unnamed;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.setText(text);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
