/*
 * Stand-in for the Google Mobile Ads SDK's native MediaView, 19.x API (play-services-ads is not served here):
 * shows the placeholder "Ad" view once UnifiedNativeAdView.setNativeAd binds an ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showPlaceholder() {
        removeAllViews();
        addView(AdActivity.placeholder(getContext(), Color.GRAY),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
