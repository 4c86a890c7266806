/*
 * Keeps one banner view and one native card view for the whole process, each with the loader that
 * produced it. loadBanner, showBanner and showNativeAd start a load when none is running. Loaded
 * fills the view field when an ad arrives, and attach moves that single view into whatever
 * container asks for it. onNativeAdShown and release drop the views so later calls load fresh
 * ones.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * The workout screens' ads: one banner (exercise and pause screens) and one native card (rest
 * screen), each loaded once and moved into whichever container shows it. A pro user gets neither.
 */
public class AdBannerManager {
    private static AdBannerManager instance;
    private AdLoader bannerLoader;
    private View bannerView;
    private AdLoader nativeLoader;
    private View nativeView;
    /**
     * callback and listener both hear banner loads; adListener hears only native loads. Each holds
     * one listener, and setting it again replaces the old one.
     */
    private AdCallback callback;
    private AdCallback listener;
    private AdCallback adListener;

    public static synchronized AdBannerManager getInstance() {
        if (instance == null) {
            instance = new AdBannerManager();
        }
        return instance;
    }

    /** Told when an ad loads. */
    public interface AdCallback {
        void onAdLoaded();
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    /** Starts loading the banner unless it is loading or loaded, and shows it when it is there. */
    public void loadBanner(Activity activity, ViewGroup container) {
        if (activity == null || UserPrefs.isProUser(activity)) {
            return;
        }
        // A non-null bannerLoader means a banner load is running or has succeeded, so repeated
        // calls do not start a second load.
        if (bannerLoader == null) {
            AdLoadListenerWrapper requests = new AdLoadListenerWrapper(new Loaded(true));
            AdHelper.addBannerAds(activity, requests);
            bannerLoader = new AdLoader(activity, requests);
        }
        // On the first call bannerView is still null, so this shows nothing. The banner appears
        // when a later showBanner call runs after Loaded has stored it.
        showBanner(activity, container);
    }

    /** Puts the loaded banner into the container; false (and a load started) when there is none yet. */
    public boolean showBanner(Activity activity, ViewGroup container) {
        if (bannerView == null) {
            // This calls loadBanner with no container. loadBanner then calls back here, but
            // bannerLoader is set by then, so the calls end after one round.
            if (bannerLoader == null && activity != null && !UserPrefs.isProUser(activity)) {
                loadBanner(activity, null);
            }
            return false;
        }
        return attach(bannerView, container);
    }

    public boolean isBannerReady(Activity activity, ViewGroup container) {
        // This only reports whether a banner could be attached; it never attaches one or starts a
        // load.
        return bannerView != null && container != null && !UserPrefs.isProUser(activity);
    }

    /** Puts the loaded native card into the container; false (and a load started) when there is none yet. */
    public boolean showNativeAd(Activity activity, ViewGroup container) {
        if (activity == null || UserPrefs.isProUser(activity)) {
            return false;
        }
        // Without a loaded card this only starts a load, and the caller must ask again later. The
        // native side has no showBanner-style retry through the load method.
        if (nativeView == null) {
            if (nativeLoader == null) {
                AdLoadListenerWrapper requests = new AdLoadListenerWrapper(new Loaded(false));
                AdHelper.addNativeCardAds(activity, requests);
                nativeLoader = new AdLoader(activity, requests);
            }
            return false;
        }
        return attach(nativeView, container);
    }

    /** The native card was seen: the next rest screen gets a fresh one. */
    public void onNativeAdShown() {
        // Clearing the loader as well lets the next showNativeAd start a new request instead of
        // waiting on the used one.
        nativeView = null;
        nativeLoader = null;
    }

    /**
     * Stops both loaders and forgets both views. The next call loads from scratch, even if a view
     * was loaded and not yet shown.
     */
    public void release(Activity activity) {
        if (bannerLoader != null) {
            bannerLoader.release(activity);
        }
        if (nativeLoader != null) {
            nativeLoader.release(activity);
        }
        bannerLoader = null;
        nativeLoader = null;
        bannerView = null;
        nativeView = null;
    }

    private static boolean attach(View view, ViewGroup container) {
        if (container == null) {
            return false;
        }
        // If the view already sits in this container, nothing changes, so calling this again costs
        // nothing.
        if (view.getParent() != container) {
            // A view can have only one parent, and addView fails on a view that still has one. So
            // it is taken out of the container that last showed it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Whatever the container held before is removed, so the ad is its only child.
            container.removeAllViews();
            container.addView(view);
        }
        return true;
    }

    /**
     * banner selects which fields one result updates. That lets the banner and native loads share
     * this class.
     */
    private class Loaded implements AdLoadCallback {
        private final boolean banner;

        Loaded(boolean banner) {
            this.banner = banner;
        }

        @Override
        public void onAdLoaded(Context context, View view) {
            if (banner) {
                bannerView = view;
                if (callback != null) {
                    callback.onAdLoaded();
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else {
                nativeView = view;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }

        @Override
        public void onAdLoadFailed(Context context, AdInfo adInfo) {
            if (banner) {
                // On failure the loader is cleared, so the next load or show request tries again
                // rather than seeing a load in progress.
                bannerLoader = null;
            } else {
                nativeLoader = null;
            }
        }

        @Override
        public void onAdClicked(Context context) {
        }
    }
}
