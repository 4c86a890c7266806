/*
 * Wraps Paint.hasGlyph, which checks the text against the paint's current typeface.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Whether a paint's font can draw a text, such as an emoji, so that no box is shown in its place.
 */
public class TextSupportChecker {
    public static boolean canDisplay(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
