/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, 19.x API (play-services-ads is not served here). The
 * placeholder ads need nothing from a request, so it carries no data.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
