/*
 * Each subclass wraps one interstitial: isLoaded reports readiness, and show takes the activity
 * plus an AdCloseCallback that receives true once a shown ad closes, or false.
 */
package unnamed;

import android.app.Activity;

/**
 * Base of the full-screen (interstitial) adapters: a loaded ad is shown on demand, and the close
 * callback hears whether it was shown.
 */
public abstract class FullScreenAdAdapter extends AdListenerBase {
    /** Milliseconds between the show request and the ad, set by the loader from the placement's settings. */
    public int showDelay = 0;

    public abstract boolean isLoaded();

    public abstract void show(Activity activity, AdCloseCallback callback);

    public interface AdCloseCallback {
        /** shown: the ad was shown and has closed; false when it could not be shown. */
        void onAdClosed(boolean shown);
    }
}
