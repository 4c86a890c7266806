/*
 * Load callback for the fun ad: a loaded view goes to the host, a failure is logged with its
 * AdInfo, and clicks are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Hands the fun ad's loaded native view to its host.
 */
class LoadedListener implements AdLoadCallback {
    final AdHost host;

    LoadedListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        // A null view leaves the host's current content in place.
        if (view != null) {
            host.setContent(view);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        EventTracker.getInstance().logMessage(context, "FunAd:" + adInfo);
    }

    @Override
    public void onAdClicked(Context context) {
    }
}
