/*
 * Puts a FunnyAdView full-size into a container, lets the FunnyAdListener fill it and supply
 * effects, and later takes it down again. update and destroy do nothing until show has made a
 * view. The AdListener goes to the view, which calls it on a tap outside the content or on the
 * close button.
 */
package com.obrobex.funnyad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrobex.funnyad.core.FunnyAdListener;
import com.obrobex.funnyad.core.FunnyAdView;

/**
 * The "fun ad": an ad shown over a screen's container with a close button and the effects its
 * listener supplies.
 */
public class FunnyAd {
    private final FunnyAdListener adListener;
    private final AdListener closeListener;
    private FunnyAdView view;

    public FunnyAd(Context context, FunnyAdListener adListener, AdListener closeListener) {
        this.adListener = adListener;
        this.closeListener = closeListener;
    }

    public void show(ViewGroup container) {
        view = new FunnyAdView(container.getContext(), closeListener);
        // Any earlier content of the container, including a previous fun ad, is removed first.
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        // The listener fills the view before the effects start, so the first animated frame draws
        // over the content.
        adListener.onViewCreated(view);
        view.setEffects(adListener.getEffects());
    }

    /** Refreshes the shown view from the listener. */
    public void update() {
        if (view != null) {
            adListener.onViewUpdated(view);
        }
    }

    public void destroy(Activity activity) {
        if (view != null) {
            // Clearing the effects also cancels the view's animator.
            view.setEffects(null);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
                // The container is hidden again, undoing show making it visible.
                parent.setVisibility(View.GONE);
            }
            view = null;
        }
    }

    public interface AdListener {
        /** The user tapped beside the ad. */
        void onDismiss();

        /** The user tapped the close button. */
        void onClose();
    }
}
