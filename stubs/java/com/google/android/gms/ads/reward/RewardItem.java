/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem, 19.x API (play-services-ads is not served here): the
 * reward a rewarded video grants.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
