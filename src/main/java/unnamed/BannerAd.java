/*
 * The constructor checks the request list, stops at once for pro users and starts the first load.
 * Each loadAd call builds an adapter by reflection from the request's class name and hands it the
 * shared adapterListener. A missing class moves on recursively to the next request, and running
 * out of requests reports a failure. The request index only grows, so each BannerAd tries each
 * request once. release nulls the listener, which makes any later loadAd call return early.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * A placement's waterfall: tries its requests in list order, each through the adapter its class
 * name names, and falls through to the next request when one fails. A pro user gets no request.
 */
public class BannerAd {
    /**
     * Taken from the request list; becomes null after release.
     */
    AdLoadCallback listener;
    /**
     * The adapter whose ad is shown. It is kept apart from loadingAdapter so that a new load never
     * destroys the visible ad.
     */
    AdListenerBase currentAdapter;
    AdListenerBase loadingAdapter;
    View adView;
    private AdLoadListenerWrapper requestList;
    /**
     * Index of the next request to try; it is only ever incremented.
     */
    private int requestIndex = 0;
    /**
     * One listener shared by every adapter this instance creates.
     */
    private final AdListenerBase.AdListener adapterListener = new BannerAdListener(this);

    /**
     * Leaves every field unset and starts no load.
     */
    protected BannerAd() {
    }

    public BannerAd(Activity activity, AdLoadListenerWrapper requestList) {
        if (requestList == null || !(requestList.getAdListener() instanceof AdLoadCallback)) {
            throw new IllegalArgumentException("BannerAD:requestList or its AdLoadCallback is missing, please check.");
        }
        this.listener = (AdLoadCallback) requestList.getAdListener();
        this.requestList = requestList;
        if (UserPrefs.isProUser(activity)) {
            listener.onAdLoadFailed(activity, new AdInfo("BannerAD:no ads for a pro user"));
            return;
        }
        loadAd(activity, getLoadConfig());
    }

    /** The next request of the list, or null once all were tried. */
    AdRequest2 getLoadConfig() {
        if (requestList != null && requestIndex < requestList.size()) {
            // Post-increment: with two requests, successive calls return request 0, then request
            // 1, then null.
            return requestList.get(requestIndex++);
        }
        return null;
    }

    void loadAd(Activity activity, AdRequest2 request) {
        if (listener == null) {
            return;
        }
        // A previous load that never became the shown ad is destroyed before the next load starts.
        if (loadingAdapter != null && loadingAdapter != currentAdapter) {
            loadingAdapter.destroy(activity);
        }
        loadingAdapter = null;
        if (request == null) {
            listener.onAdLoadFailed(activity, new AdInfo("load all request, but no ads return"));
            return;
        }
        try {
            // The adapter class needs a public no-argument constructor. Any Throwable, including a
            // missing class, lands in the catch.
            loadingAdapter = (AdListenerBase) Class.forName(request.getAdapterClassName()).newInstance();
        } catch (Throwable e) {
            // An adapter whose network is not in this build: go on with the next request.
            EventTracker.getInstance().logMessage(activity, "BannerAD:no adapter " + request.getAdapterClassName());
            // Recursion: with three requests whose adapters are all missing, this goes four calls
            // deep and ends in onAdLoadFailed.
            loadAd(activity, getLoadConfig());
            return;
        }
        loadingAdapter.load(activity, request, adapterListener);
    }

    void onClicked(Context context) {
        EventTracker.getInstance().logMessage(context, "BannerAD:onAdClicked");
    }

    /** Destroys the shown and the loading adapter; no callback reaches the listener afterwards. */
    public void release(Activity activity) {
        // Cleared first, so any later loadAd returns at once.
        listener = null;
        // Same guard as in loadAd, so the shown adapter is never destroyed twice.
        if (loadingAdapter != null && loadingAdapter != currentAdapter) {
            loadingAdapter.destroy(activity);
        }
        if (currentAdapter != null) {
            currentAdapter.destroy(activity);
        }
        loadingAdapter = null;
        currentAdapter = null;
        adView = null;
    }
}
