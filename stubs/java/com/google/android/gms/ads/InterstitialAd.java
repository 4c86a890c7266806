/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, 19.x API (play-services-ads is not served here). Each
 * load is answered, on the main looper, with onAdLoaded; show() opens the placeholder full-screen ad, with
 * onAdOpened when it shows and onAdClosed when its Close button (or Back) closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never checks the ad unit ID, which the SDK requires before loadAd, and never reports
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        loaded = false;
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.show(context, new AdActivity.Listener() {
            @Override
            public void onShown() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
