/*
 * Fills each placement's request list from AdConfigs, using the current config string for its
 * kind; each add method appends to the AdLoadListenerWrapper it is given. Per kind, the public
 * static arrays are parallel lists of display names, config keys and chosen flags that a debug
 * screen edits, and each *AdsJson string carries the config built from them. All of this is
 * mutable static state shared across the process, so a change applies to every later load.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.obrobex.config.AdConfigs;

import unnamed.AdLoadListenerWrapper;

/**
 * Fills a placement's request list from AdConfigs, and holds the debug screen's choices: per kind of
 * ad, the networks offered (names and config keys), which are chosen, and the config they make
 * ("[key,key]"; "" keeps the stored config).
 */
public class AdHelper {
    /** How long a loaded full-screen ad may wait to be shown before a fresh one is loaded. */
    public static long adIntervalMillis = 30 * 60 * 1000L;

    /** Native cards (rest screen, exit card, fun ad). */
    public static String[] restNetworkNames = {"AdMob native h", "AdMob native m", "AdMob native r", "FAN native", "VK native", "Own card"};
    /**
     * Parallel to restNetworkNames: the same index means the same entry, so the arrays must keep
     * equal lengths.
     */
    public static String[] restNetworkIds = {"a-n-h", "a-n-m", "a-n-r", "f-n-h", "vk", "s"};
    /**
     * Chosen flags, all on at start.
     */
    public static boolean[] restLoaded = {true, true, true, true, true, true};
    /**
     * Feeds three loads: the rest card, the exit card and the fun ad.
     */
    public static String restAdsJson = "";

    public static String[] bannerNetworkNames = {"AdMob native banner h", "AdMob native banner m", "AdMob native banner r", "FAN native banner", "VK banner", "Amazon banner", "Own banner"};
    public static String[] bannerNetworkIds = {"a-n-h", "a-n-m", "a-n-r", "f-n-h", "vk", "amazon", "s"};
    public static boolean[] bannerLoaded = {true, true, true, true, true, true, true};
    /**
     * Feeds only addBannerAds.
     */
    public static String bannerAdsJson = "";

    public static String[] interstitialNetworkNames = {"AdMob interstitial h", "AdMob interstitial m", "AdMob interstitial r", "FAN interstitial", "VK interstitial", "Amazon interstitial"};
    public static String[] interstitialNetworkIds = {"a-i-h", "a-i-m", "a-i-r", "f-i-h", "vk", "amazon"};
    public static boolean[] interstitialLoaded = {true, true, true, true, true, true};
    /**
     * Feeds four placements: after a workout, splash, reward failure and after a video.
     */
    public static String interstitialAdsJson = "";

    /** Rewarded videos. */
    public static String[] nativeNetworkNames = {"AdMob video h", "AdMob video m", "AdMob video r", "FAN video", "VK video"};
    public static String[] nativeNetworkIds = {"a-v-h", "a-v-m", "a-v-r", "f-v-h", "vk"};
    public static boolean[] nativeLoaded = {true, true, true, true, true};
    /**
     * Feeds only the rewarded-routine load in addVideoAds.
     */
    public static String nativeAdsJson = "";

    /** The exit card of the main screen. */
    public static void addLevelAds(Context context, AdLoadListenerWrapper list) {
        // Shares restAdsJson with the rest card, so one choice sets both placements.
        list.addAll(AdConfigs.getExitAppAds(context, rennodex.feeltheburn.burnfatworkout.R.layout.ad_native_card, restAdsJson));
    }

    /** The native card of the rest screen. */
    public static void addNativeCardAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getAdRNativeAds(context, rennodex.feeltheburn.burnfatworkout.R.layout.ad_native_card, restAdsJson));
    }

    /** The banner of the exercise screens. */
    public static void addBannerAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getAdBannerAds(context, rennodex.feeltheburn.burnfatworkout.R.layout.ad_native_banner, 0, bannerAdsJson));
    }

    /** The fun ad of the main screen. */
    public static void addLoadingAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getFunnyIndexAds(context, restAdsJson));
    }

    /** The interstitial after leaving a workout. */
    public static void addInterstitialAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getInterstitialAds(context, interstitialAdsJson));
    }

    /** The splash interstitial. */
    public static void addNativeBannerAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getSplashAds(context, interstitialAdsJson));
    }

    /** The interstitial shown when a rewarded video could not be had. */
    public static void addInterstitialBannerAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getRewardFailedAds(context, interstitialAdsJson));
    }

    /** The interstitial after an exercise video was watched. */
    public static void addRewardAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getWatchRewardEndAds(context, interstitialAdsJson));
    }

    /** The rewarded video that unlocks a routine. */
    public static void addVideoAds(Context context, AdLoadListenerWrapper list) {
        list.addAll(AdConfigs.getRewardedRoutineAds(context, nativeAdsJson));
    }
}
