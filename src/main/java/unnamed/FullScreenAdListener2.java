/*
 * Ad-close callback that, only when the ad was actually shown, records the showing, logs an
 * analytics event and notifies the manager's callback.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.ads.FullAdTracker;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class FullScreenAdListener2 implements FullScreenAdAdapter.AdCloseCallback {
    final AdManager2 callbackHolder;
    final Activity activity;

    FullScreenAdListener2(AdManager2 callbackHolder, Activity activity) {
        this.callbackHolder = callbackHolder;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(boolean isShow) {
        if (isShow) {
            FullAdTracker.getInstance().onFullAdShown(activity);
            FirebaseEventLogger.logCustomEvent(activity, "library", "全屏广告展示成功");
            // The callback is read at close time; a null callback skips only the notification, and
            // a close without showing does nothing at all.
            if (callbackHolder.callback != null) {
                callbackHolder.callback.onSuccess();
            }
        }
    }
}
