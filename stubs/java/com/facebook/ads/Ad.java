/*
 * Stand-in for the Facebook Audience Network SDK's Ad (the SDK is not served here): what every ad object is.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
