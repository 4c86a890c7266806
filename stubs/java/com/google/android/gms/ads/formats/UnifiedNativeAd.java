/*
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd, 19.x API (play-services-ads is not served here): a
 * placeholder native ad whose headline is "Ad" and whose icon is a solid colour.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.GRAY);
            }

            @Override
            public Uri getUri() {
                // The placeholder icon has no image behind it, so this gives Uri.EMPTY, while the
                // SDK gives the icon image's URI.
                return Uri.EMPTY;
            }

            @Override
            public double getScale() {
                return 1;
            }
        };
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
