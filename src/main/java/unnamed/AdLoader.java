/*
 * Extends BannerAd with two ways to use it. The request-list constructor loads through BannerAd,
 * and show then uses its currentAdapter when that is a loaded full-screen adapter. The callback
 * constructor instead builds an AdHost (a LoadTask), and isLoaded, the container show and release
 * all go through that host.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The app's handle on one placement: loads its waterfall (see BannerAd) and shows the full-screen
 * ad that loaded. With a BaseAdCallback it is the "fun ad" of the main screen instead: native ads
 * shown over the screen with a floating effect until closed.
 */
public class AdLoader extends BannerAd {
    /**
     * Set only by the fun ad constructor. Whether it is null decides which path isLoaded and
     * release take.
     */
    private AdHost funAdHost;

    public AdLoader(Activity activity, AdLoadListenerWrapper requestList) {
        super(activity, requestList);
    }

    public AdLoader(Activity activity, BaseAdCallback callback) {
        funAdHost = new LoadTask(activity, null);
        funAdHost.closeCallback = callback;
        // Loading starts right away in the constructor, so the ad may already be there when show
        // is called.
        funAdHost.load(activity);
    }

    public boolean isLoaded() {
        if (funAdHost != null) {
            return funAdHost.getContent() != null;
        }
        // A full-screen adapter counts only once it reports loaded. Any other adapter counts as
        // soon as BannerAd has one.
        if (currentAdapter instanceof FullScreenAdAdapter) {
            return ((FullScreenAdAdapter) currentAdapter).isLoaded();
        }
        return currentAdapter != null;
    }

    /**
     * Shows the loaded full-screen ad after delay ms; the callback hears false at once when there is
     * none to show.
     */
    public boolean show(Activity activity, FullScreenAdAdapter.AdCloseCallback callback, int style, int delay) {
        if (currentAdapter instanceof FullScreenAdAdapter && ((FullScreenAdAdapter) currentAdapter).isLoaded()) {
            FullScreenAdAdapter ad = (FullScreenAdAdapter) currentAdapter;
            // The delay is stored on the adapter before show, so the adapter applies it itself.
            ad.showDelay = delay;
            ad.show(activity, callback);
            return true;
        }
        if (callback != null) {
            // With nothing to show, the caller's close handling still runs, right away and with
            // false, so any flow waiting on the ad continues.
            callback.onAdClosed(false);
        }
        return false;
    }

    /** The fun ad: shown in the container once its native ad has loaded. */
    public void show(Activity activity, ViewGroup container) {
        if (funAdHost != null) {
            funAdHost.show(activity, container);
        }
    }

    @Override
    public void release(Activity activity) {
        if (funAdHost != null) {
            funAdHost.release(activity);
        }
        // The host is released first, then the BannerAd side, so both loads stop.
        super.release(activity);
    }
}
