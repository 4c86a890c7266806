/*
 * Built when an interstitial is about to show and handed to FullScreenAdAdapter.show; on close it
 * either updates the last show time of DialogCallbacks or reports that nothing was shown.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * A DialogCallbacks interstitial's close: a shown ad records its show time; either way the
 * listener hears how it ended.
 */
class FullAdShowListener implements FullScreenAdAdapter.AdCloseCallback {
    final DialogCallbacks owner;
    final Activity activity;
    /**
     * The time of the show request, captured at construction, not the time the ad closed.
     */
    final long showTime;

    FullAdShowListener(DialogCallbacks owner, Activity activity, long showTime) {
        this.owner = owner;
        this.activity = activity;
        this.showTime = showTime;
    }

    @Override
    public void onAdClosed(boolean shown) {
        if (shown) {
            // Written both to preferences and to the owner's field, so the stored time and the
            // in-memory time agree before the listeners are told.
            UserPrefs.setPrefLong(activity, "last_show_full_time", showTime);
            owner.lastShowTime = showTime;
            owner.notifyShown();
        } else {
            owner.notifyClosed();
        }
    }
}
