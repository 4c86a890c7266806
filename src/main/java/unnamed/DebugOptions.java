/*
 * An eager singleton holding three public flags, all false until set; nothing here stores them.
 */
package unnamed;

/**
 * The debug dialog's feature unlock and its two check boxes, kept while the process runs.
 */
public class DebugOptions {
    private static final DebugOptions instance = new DebugOptions();
    public boolean featureUnlocked;
    public boolean firstCheckEnabled;
    public boolean secondCheckEnabled;

    public static DebugOptions getInstance() {
        return instance;
    }
}
