/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd, 19.x API (play-services-ads is not served here).
 * Every load is answered, on the main looper, with a placeholder video; showing it opens the placeholder
 * full-screen ad, and closing that screen completes the video, grants one reward and closes the ad.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private int loadCount;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad unit ID and request are ignored, and onRewardedVideoAdFailedToLoad is never called,
     * while the SDK sends it when a load gets no ad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        final int load = ++loadCount;
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                if (load != loadCount) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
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
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return "reward";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    });
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    public void destroy(Context context) {
        loaded = false;
        loadCount++;
        listener = null;
    }
}
