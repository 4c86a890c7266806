/*
 * Stand-in for the Facebook Audience Network SDK's NativeAd (the SDK is not served here): a native card with a
 * media view and an icon; see NativeAdBase for what it does.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
        // The ad's own view goes unused; the SDK uses it to track visibility for impressions.
        register(clickableViews, mediaView, adIconView);
    }
}
