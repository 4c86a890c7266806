/*
 * Holds one process-wide exit card. loadAd starts a single AdLoader, and that loader's results
 * come back through ExitCardListener, which writes adView, loaded and loadFailed back into this
 * object. showAd then moves the stored view into the container a caller supplies. Loading and
 * showing are both skipped when the screen is narrower than 480 pixels. getInstance and loadAd are
 * synchronized, but showAd and the package-private fields the listener writes are not under that
 * lock.
 */
package com.cylalor.ads.exitcard;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadListenerWrapper;
import unnamed.AdLoader;
import unnamed.AdRequest2;

public class ExitCardManager {
    private static ExitCardManager instance = null;
    /**
     * Requests copied into each new loader's listener wrapper; setLoadListener replaces the whole
     * list, so it must be called before loadAd to take effect.
     */
    private List<AdRequest2> adList = new ArrayList<>();
    private AdLoader nextAd;
    private View nextView;
    private AdLoader currentAd;
    View adView;
    private long loadStartTime;
    /**
     * Starts at 0, so the 30-second check in showAd passes on the very first call.
     */
    private long shownTime;
    /**
     * Once true, later showAd calls stop resetting shownTime; the replacement timer therefore runs
     * from the first display, not from each show.
     */
    private boolean viewAttached;
    boolean loaded;
    boolean loadFailed;
    ReadyCallback listener;

    public static synchronized ExitCardManager getInstance() {
        if (instance == null) {
            instance = new ExitCardManager();
        }
        return instance;
    }

    public void setLoadListener(List<AdRequest2> adList) {
        this.adList = adList;
    }

    public synchronized void loadAd(Activity activity) {
        // Only one loader at a time; a second call while currentAd is loading or loaded does nothing.
        if ((currentAd != null && !loadFailed) || activity == null) {
            return;
        }
        // Below 480 px no loader is created and the flags are left as they were, so isLoaded keeps
        // reporting its previous value.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthPx = dm.widthPixels;
        if (widthPx >= 480) {
            AdLoadListenerWrapper listenerWrapper = new AdLoadListenerWrapper(new ExitCardListener(this));
            // The flags are cleared before the loader exists, so a callback from the new loader
            // cannot be overwritten by this reset.
            loaded = false;
            loadFailed = false;
            listenerWrapper.addAll(adList);
            currentAd = new AdLoader(activity, listenerWrapper);
            loadStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Reports the flag that ExitCardListener sets; the context is not consulted.
     */
    public boolean isLoaded(Context context) {
        return loaded;
    }

    /**
     * Returns true only when a view was placed in the container. It returns false for a null
     * activity, a narrow screen, no stored view, or any exception thrown while moving the view.
     */
    public boolean showAd(Activity activity, ViewGroup container) {
        if (activity == null) {
            return false;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthPx = dm.widthPixels;
        if (widthPx < 480) {
            return false;
        }

        try {
            // after a card has been shown for 30 seconds, the next card replaces the current one
            if ((System.currentTimeMillis() - shownTime) > 30 * 1000) {
                // A swap happens only when a replacement view is waiting. Without one, the current
                // view stays even after 30 seconds, and the previous loader is released only when
                // something replaces it.
                if (nextView != null) {
                    if (currentAd != null) {
                        currentAd.release(activity);
                        currentAd = null;
                    }

                    currentAd = nextAd;
                    nextAd = null;

                    adView = nextView;
                    nextView = null;
                    shownTime = System.currentTimeMillis();
                }
            }

            if (adView != null) {
                if (!viewAttached) {
                    shownTime = System.currentTimeMillis();
                }
                viewAttached = true;

                // A view can belong to only one parent, so it is detached from its previous
                // container before being added here. For example, it may still sit in an earlier
                // dialog; without the detach, addView would throw.
                container.removeAllViews();
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(adView);
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public interface ReadyCallback {
        void onReady();
    }
}
