package unnamed;

/**
 * Callbacks for the start and stop of a setup flow.
 */
public interface SetupFlowListener {
    void onStart();
    void onStop();
}
