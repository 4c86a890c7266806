/*
 * A single shared instance decides when a full-screen ad may appear and holds at most one AdLoader
 * at a time. tryShow turns away pro users and calls made within the configured show interval;
 * otherwise it rebuilds the loader when it is absent, not loaded or stale. show then displays the
 * loaded ad through a close handler. In show, every branch that never reaches the loader calls
 * notifyClosed, so the caller's callback still hears onClose.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    /**
     * At 0 the elapsed time is the whole epoch time, so the first check treats the loader as stale
     * unless the interval is even larger.
     */
    long lastShownTime = 0;
    private AdLoader adLoader;
    private AdCallback callback;

    final void notifyClosed() {
        if (this.callback != null) {
            this.callback.onClose();
        }
    }

    final void notifyShown() {
        if (this.callback != null) {
            this.callback.onAdShown();
        }
    }

    public boolean isAdReady() {
        AdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            return adLoader.isLoaded();
        }
        return false;
    }


    public interface AdCallback {
        void onAdShown();

        void onClose();
    }

    /**
     * The method and the inner block both lock the class monitor, which is reentrant, so only one
     * instance is ever created.
     */
    public static synchronized InterstitialAdManager getInstance() {
        InterstitialAdManager interstitialAdManager;
        synchronized (InterstitialAdManager.class) {
            if (instance == null) {
                instance = new InterstitialAdManager();
            }
            interstitialAdManager = instance;
        }
        return interstitialAdManager;
    }

    /**
     * Returns false when no ad may be shown, and true both when a loaded ad is kept and when a new
     * load begins. The callback notified here is the one stored by the last show call.
     */
    public boolean tryShow(Activity activity) {
        if (UserPrefs.isProUser(activity)) {
            notifyClosed();
            return false;
        } else if (System.currentTimeMillis() - AdFrequencyConfig.getInstance().getLastShowTime(activity) < AdFrequencyConfig.getInstance().getShowInterval(activity)) {
            notifyClosed();
            return false;
        } else {
            // Example: with adIntervalMillis at 60000 and the last show 90000 ms ago, stale is
            // true and the loader is rebuilt even if it is loaded.
            boolean stale = System.currentTimeMillis() - this.lastShownTime > AdHelper.adIntervalMillis;
            AdLoader adLoader = this.adLoader;
            if (adLoader == null || !adLoader.isLoaded() || stale) {
                // The old loader is released first, so only one loader is held at a time.
                release(activity);
                AdEventForwarder bannerAdloadListenerAdapter = new AdEventForwarder(this,activity);
                AdLoadListenerWrapper nativeAdLoadListenerAdapter = new AdLoadListenerWrapper(bannerAdloadListenerAdapter);
                AdHelper.addNativeBannerAds(activity, nativeAdLoadListenerAdapter);
                this.adLoader = new AdLoader(activity, nativeAdLoadListenerAdapter);
                return true;
            }
            notifyClosed();
            return true;
        }
    }

    public void show(Activity activity, AdCallback adCallback) {
        this.callback = adCallback;
        if (UserPrefs.isProUser(activity)) {
            notifyClosed();
            return;
        }
        // Any stored time before now lets the show go ahead, and the default of 0 always does;
        // only a stored time at or after now blocks it.
        long currentTimeMillis = System.currentTimeMillis();        if ((currentTimeMillis - UserPrefs.getPrefLong(activity, "last_show_full_time", 0L).longValue() > 0)) {
            AdLoader adLoader = this.adLoader;
            if (adLoader != null) {
                // The close handler receives the time at which this show began.
                adLoader.show(activity, new FullAdCloseHandler(this, activity, currentTimeMillis), AdConfig.fullAdPlacement, AdConfig.fullAdStyle);
            } else {
                notifyClosed();
            }
        } else {
            notifyClosed();
        }
    }

    public void release(Activity activity) {
        AdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            adLoader.release(activity);
            this.adLoader = null;
        }
    }



}
