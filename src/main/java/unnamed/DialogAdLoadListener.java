/*
 * Forwards the success and failure of an ad load to AdManager2's callback, reading the callback at
 * the moment each event arrives; clicks are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * AdManager2's interstitial loads, passed on to its callback.
 */
class DialogAdLoadListener implements AdLoadCallback {
    final AdManager2 manager;
    final Activity activity;

    DialogAdLoadListener(AdManager2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        // callback may be unset, so each event checks it first and is dropped when it is null.
        if (manager.callback != null) {
            manager.callback.onLoaded();
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        if (manager.callback != null) {
            manager.callback.onFailed();
        }
    }

    @Override
    public void onAdClicked(Context context) {
    }
}
