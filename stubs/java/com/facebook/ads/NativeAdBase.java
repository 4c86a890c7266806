/*
 * Stand-in for the Facebook Audience Network SDK's NativeAdBase (the SDK is not served here): a placeholder
 * native ad whose headline is "Ad". Each load is answered, on the main looper, with onMediaDownloaded and
 * onAdLoaded; registering the app's view fills the media views with the placeholder, logs the impression and
 * reports taps on the clickable views as clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdActivity;

import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private List<View> clickableViews;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        loaded = false;
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onMediaDownloaded(NativeAdBase.this);
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdHeadline() {
        return "Ad";
    }

    /**
     * These texts are fixed, while the SDK returns the loaded ad's body, call to action and
     * advertiser.
     */
    public String getAdBodyText() {
        return "Placeholder ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    void register(List<View> views, MediaView... mediaViews) {
        for (MediaView mediaView : mediaViews) {
            if (mediaView != null) {
                mediaView.showPlaceholder();
            }
        }
        clickableViews = views;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            }
        };
        for (View view : views) {
            view.setOnClickListener(click);
        }
        // The impression is logged just after registering, not when the view becomes visible as
        // the SDK does.
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }

    @Override
    public void destroy() {
        unregisterView();
        loaded = false;
        listener = null;
    }
}
