package unnamed;

import android.content.Context;

/**
 * What an ad placement's listener hears: a click, and a failed load with its ad info.
 */
public interface ProSetupHandler {
    void onAdClicked(Context context);
    void onAdLoadFailed(Context context, AdInfo adInfo);

}
