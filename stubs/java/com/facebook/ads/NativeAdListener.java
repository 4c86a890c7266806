/*
 * Stand-in for the Facebook Audience Network SDK's NativeAdListener (the SDK is not served here).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
