/*
 * Separates loading from showing for a native ad drawn by FunnyAd. load starts an AdLoader on the
 * subclass's request list, and setContent stores the loaded view. show either draws it now or
 * remembers the activity and container, and setContent replays that request once the ad arrives.
 * release undoes both halves.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrobex.funnyad.FunnyAd;

/**
 * Loads a native ad for the fun ad and shows it over a container, in a FunnyAd, once both the ad
 * and the container are there.
 */
public abstract class AdHost {
    protected Context context;
    int itemCount = 1;
    FunnyAd funnyAd;
    BaseAdCallback closeCallback;
    private AdLoader loader;
    private View content;
    private ViewGroup pendingContainer;
    private Activity pendingActivity;

    /**
     * Subclasses supply the request list that load hands to a new AdLoader.
     */
    public abstract AdLoadListenerWrapper loadItems();

    protected abstract void onLoaded();

    public void load(Activity activity) {
        loader = new AdLoader(activity, loadItems());
    }

    public View getContent() {
        return content;
    }

    /**
     * onLoaded runs before the pending show, so a subclass sees the content before it is drawn.
     */
    void setContent(View view) {
        content = view;
        onLoaded();
        if (pendingContainer != null) {
            show(pendingActivity, pendingContainer);
        }
    }

    public void show(Activity activity, ViewGroup container) {
        // A show that arrives before the ad is remembered. Only the latest such request is kept;
        // an earlier one is replaced.
        if (content == null) {
            pendingActivity = activity;
            pendingContainer = container;
            return;
        }
        pendingActivity = null;
        pendingContainer = null;
        // A host creates at most one FunnyAd. Later calls, even with another container, do nothing
        // until release clears it.
        if (funnyAd == null) {
            funnyAd = new FunnyAd(activity, new AdListenerAdapter(this), new AdCloseListener(this, activity));
            funnyAd.show(container);
        }
    }

    /**
     * Forwards the close to the callback set by AdLoader's fun ad constructor, if there is one.
     */
    void onAdClosed() {
        if (closeCallback != null) {
            closeCallback.onAdClosed();
        }
    }

    public void release(Activity activity) {
        // The pending request is dropped first, so content that arrives after release is not
        // shown.
        pendingContainer = null;
        pendingActivity = null;
        if (funnyAd != null) {
            funnyAd.destroy(activity);
            funnyAd = null;
        }
        if (loader != null) {
            loader.release(activity);
            loader = null;
        }
    }
}
