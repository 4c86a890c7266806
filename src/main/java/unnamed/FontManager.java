/*
 * Lazily creates one shared FontManager and hands out the platform's default bold and regular
 * typefaces.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Typefaces of the FAQ's tabs: bold for the selected tab, normal for the others.
 */
public class FontManager {
    private static FontManager instance;

    /**
     * Synchronized so that two threads calling it for the first time at once cannot create two
     * instances.
     */
    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public Typeface getSelectedTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getNormalTypeface() {
        return Typeface.DEFAULT;
    }
}
