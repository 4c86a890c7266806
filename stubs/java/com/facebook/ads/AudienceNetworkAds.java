/*
 * Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds (the SDK is not served here): remembers that the app initialised it.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
