/*
 * Stand-in for the Google Mobile Ads SDK's RequestConfiguration, 19.x API (play-services-ads is not served
 * here): holds the child-directed tag that the app sets for the whole SDK through MobileAds.
 */
package com.google.android.gms.ads;

public final class RequestConfiguration {
    /**
     * There is no getTagForChildDirectedTreatment() here, unlike the SDK, so only this package
     * reads the tag.
     */
    final int tagForChildDirectedTreatment;

    RequestConfiguration(int tagForChildDirectedTreatment) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment);
    }

    public static final class Builder {
        private int tagForChildDirectedTreatment = -1;

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment);
        }
    }
}
