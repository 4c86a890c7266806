/*
 * Implementers handle load, close and reward; the inherited onAdClicked does nothing by default
 * here.
 */
package unnamed;

import android.content.Context;

/**
 * What a screen hears from a rewarded video placement.
 */
public interface VideoAdListener extends ProSetupHandler {
    void onAdLoaded(Context context);

    void onAdClosed(Context context);

    void onRewarded(Context context);

    @Override
    default void onAdClicked(Context context) {
    }
}
