/*
 * Tears down the ad loader held by LWIndexActivity once an ad closes. The activity's adLoader
 * field is the shared state, and clearing it makes later close events do nothing.
 */
package rennodex.feeltheburn.burnfatworkout;

import android.os.Build;

import unnamed.BaseAdCallback;
import unnamed.DensityUtils;

class AdCloseCallback extends BaseAdCallback {
    final LWIndexActivity activity;

    AdCloseCallback(LWIndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (this.activity.adLoader != null) {
            // Full-screen mode is restored only below API 28, before the loader is released.
            if (Build.VERSION.SDK_INT < 28) {
                DensityUtils.setFullScreen(this.activity, true);
            }
            this.activity.adLoader.release(this.activity);
            this.activity.adLoader = null;
        }
    }
}
