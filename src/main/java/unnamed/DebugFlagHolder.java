/*
 * A process-wide singleton holding one test-mode flag, false until set.
 */
package unnamed;

/**
 * The debug dialog's test mode, kept while the process runs.
 */
public class DebugFlagHolder {
    private static final DebugFlagHolder instance = new DebugFlagHolder();
    public boolean testMode;

    public static DebugFlagHolder getInstance() {
        return instance;
    }
}
