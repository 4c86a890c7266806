/*
 * Stand-in for the Facebook Audience Network SDK's AdListener (the SDK is not served here): the callbacks every ad type shares.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
