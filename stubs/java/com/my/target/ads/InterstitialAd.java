/*
 * Stand-in for myTarget's InterstitialAd, 5.x API (the myTarget SDK is not served here). Each load is answered,
 * on the main looper, with onLoad; show() opens the AdMob stand-in's placeholder full-screen ad, with onDisplay
 * when it shows and onDismiss when it is closed.
 */
package com.my.target.ads;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;

public final class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The slotId is ignored here, while myTarget uses it to pick the ad unit it requests.
     */
    public InterstitialAd(int slotId, Context context) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Every load succeeds here without a network request, and onNoAd is never sent, unlike
        // myTarget, which fetches the ad and reports failure with onNoAd.
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onLoad(InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.show(context, new AdActivity.Listener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onDisplay(InterstitialAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    // This sends onVideoCompleted on every close, even when no video played.
                    listener.onVideoCompleted(InterstitialAd.this);
                    listener.onDismiss(InterstitialAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
