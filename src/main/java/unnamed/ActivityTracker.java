/*
 * Holds one process-wide, lazily created instance whose public currentActivity field other code
 * reads and writes.
 */
package unnamed;

/**
 * The simple name of the FAQ screen last created.
 */
public class ActivityTracker {
    private static ActivityTracker instance;

    public String currentActivity;

    /**
     * Synchronized, so two threads that ask first still get the same instance. The field is never
     * reset, so the instance lives as long as the process.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }
}
