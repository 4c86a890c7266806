/*
 * A single abstract hook that subclasses fill in to act after dismissal.
 */
package unnamed;

/**
 * Told when the fun ad of the main screen closes.
 */
public abstract class BaseAdCallback {
    public abstract void onAdClosed();
}
