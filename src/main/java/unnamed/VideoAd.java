/*
 * Subclasses show the ad from show(); isLoaded reports false unless they override it.
 */
package unnamed;

/**
 * Base of the rewarded video adapters. A reward reaches the listener as onAdClicked.
 */
public abstract class VideoAd extends AdListenerBase {
    public abstract boolean show();

    public boolean isLoaded() {
        return false;
    }
}
