/*
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (play-services-ads is not served here). The app only holds
 * one in AppOpenAdHolder, which nothing fills, so it has no members.
 */
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
