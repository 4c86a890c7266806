package unnamed;

import android.content.Context;

/**
 * What a screen hears from a rewarded video placement.
 */
public interface VideoAdListener extends ProSetupHandler {
    void onAdLoaded(Context context);

    void onAdLoadFailed(Context context, AdInfo adInfo);

    void onAdClosed(Context context);

    void onRewarded(Context context);

    @Override
    default void onPrepare(Context context) {
    }

    @Override
    default void onPrepareWithConfig(Context context, AdInfo adInfo) {
        onAdLoadFailed(context, adInfo);
    }
}
