/*
 * Reacts to a full-screen ad closing. When isClosed is true, it stores showTime under
 * last_show_full_time, tells the full-ad tracker and the frequency config, and then notifies the
 * manager that the ad was shown. Otherwise it only notifies the manager that the ad was closed.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.UserPrefs;

class FullAdCloseHandler implements FullScreenAdAdapter.AdCloseCallback {
    final InterstitialAdManager host;
    final Activity activity;
    final long showTime;

    FullAdCloseHandler(InterstitialAdManager host, Activity activity, long showTime) {
        this.host = host;
        this.activity = activity;
        this.showTime = showTime;
    }

    @Override
    public void onAdClosed(boolean isClosed) {
        if (isClosed) {
            UserPrefs.setPrefLong(this.activity, "last_show_full_time", Long.valueOf(this.showTime));
            com.cylalor.thirtydaylib.utils.ads.FullAdTracker.getInstance().onFullAdShown(this.activity);
            AdFrequencyConfig.getInstance().recordShowTime(this.activity);
            host.notifyShown();
        } else {
            host.notifyClosed();
        }
    }
}
