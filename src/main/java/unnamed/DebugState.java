/*
 * Static flags, both false until set, held only in memory.
 */
package unnamed;

/**
 * The debug dialog's test and secondary modes, kept while the process runs.
 */
public class DebugState {
    public static boolean testMode;
    public static boolean secondaryMode;
}
