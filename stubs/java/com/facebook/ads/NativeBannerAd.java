/*
 * Stand-in for the Facebook Audience Network SDK's NativeBannerAd (the SDK is not served here): a native banner
 * with an icon and no media; see NativeAdBase for what it does.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        register(clickableViews, adIconView);
    }
}
