/*
 * Mutable holder for one String; the constructor goes through setText, so an override of setText
 * also sees the first value.
 */
package unnamed;

public class TextHolder2 {
    public String text;

    public TextHolder2(String text) {
        this.setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
