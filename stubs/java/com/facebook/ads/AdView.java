/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView (the SDK is not served here). Each load is
 * answered, on the main looper, with a solid placeholder labelled "Ad" of the banner's height, then onAdLoaded
 * and onLoggingImpression.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                int height = (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
                addView(AdActivity.placeholder(getContext(), Color.GRAY),
                        new LayoutParams(LayoutParams.MATCH_PARENT, height));
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                    // The impression is logged right after loading, while the SDK logs it once the
                    // ad is actually seen on screen.
                    listener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
