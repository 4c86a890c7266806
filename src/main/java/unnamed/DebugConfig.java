/*
 * A process-wide holder of four debug switches behind getters and setters, reached through
 * INSTANCE.
 */
package unnamed;

/**
 * The four switches of the debug screen, kept while the process runs.
 */
public final class DebugConfig {
    /**
     * Created once when the class loads, so every caller through INSTANCE sees the same switches.
     */
    public static final DebugConfig INSTANCE = new DebugConfig();
    /**
     * All four flags start false in each new process, because nothing here writes them to storage.
     */
    private boolean firstEnabled;
    private boolean secondEnabled;
    private boolean thirdEnabled;
    private boolean fourthEnabled;

    public boolean isFirstEnabled() {
        return firstEnabled;
    }

    public void setFirstEnabled(boolean enabled) {
        firstEnabled = enabled;
    }

    public boolean isSecondEnabled() {
        return secondEnabled;
    }

    public void setSecondEnabled(boolean enabled) {
        secondEnabled = enabled;
    }

    public boolean isThirdEnabled() {
        return thirdEnabled;
    }

    public void setThirdEnabled(boolean enabled) {
        thirdEnabled = enabled;
    }

    public boolean isFourthEnabled() {
        return fourthEnabled;
    }

    public void setFourthEnabled(boolean enabled) {
        fourthEnabled = enabled;
    }
}
