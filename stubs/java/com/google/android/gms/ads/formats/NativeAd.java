/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd, 19.x API (play-services-ads is not served here): only its
 * Image type, which native ad assets such as the icon use.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
