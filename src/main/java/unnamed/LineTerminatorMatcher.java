/*
 * Matches a value against stored text regardless of case, and also accepts it when the text
 * differs only by a trailing carriage return. The two spacing values are just stored and exposed.
 */
package unnamed;

public class LineTerminatorMatcher {
    private static String carriageReturn = "\r";
    public final float spacingX;
    public final float spacingY;
    private final String text;

    public LineTerminatorMatcher(String text, float spacingX, float spacingY) {
        this.text = text;
        this.spacingY = spacingY;
        this.spacingX = spacingX;
    }

    public boolean matches(String value) {
        if (this.text.equalsIgnoreCase(value)) {
            return true;
        }
        // Example: the text "Foo\r" matches "foo" once the last character is dropped.
        if (this.text.endsWith(carriageReturn) && this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(value)) {
            return true;
        }
        return false;
    }
}
