/*
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptions, 19.x API (play-services-ads is not served here); the
 * placeholder natives take no options.
 */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
