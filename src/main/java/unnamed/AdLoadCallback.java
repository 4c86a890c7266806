/*
 * The callback type every placement uses. onAdLoadFailed and onAdClicked come from
 * ProSetupHandler, and this interface adds only the load result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * What a screen hears from a banner, native or full-screen placement: the ad that loaded (its view,
 * or null for a full-screen ad), that the whole waterfall failed, and clicks.
 */
public interface AdLoadCallback extends ProSetupHandler {
    void onAdLoaded(Context context, View view);
}
