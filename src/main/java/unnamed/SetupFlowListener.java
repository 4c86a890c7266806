package unnamed;

/**
 * The host of a setup page: the page turns the host's next (or complete) button on when its input
 * is complete and off when it is cleared.
 */
public interface SetupFlowListener {
    void enableNextButton();
    void disableNextButton();
}
