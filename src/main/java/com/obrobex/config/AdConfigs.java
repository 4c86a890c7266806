/*
 * Builds, for each named ad placement, an ordered list of AdRequest2 entries that spans several ad
 * networks, then hands that list to AdConfigParser together with a config string. Each public
 * getter fixes a placement key and the ID holders for that placement, then delegates to one of
 * four private builders: banner, native, interstitial or rewarded. Overloads without a size pass
 * -1f as the icon size, which the builders treat as unset. The config string comes from the caller
 * when it is non-empty, and otherwise from DeviceUtils for the placement key.
 */
package com.obrobex.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import com.obrobex.admob.AdmobSdk;
import com.obrobex.amazon.AmazonAdapter;
import com.obrobex.fan.FanAds;
import com.obrobex.vk.VkAdapter;
import com.obrobex.zjad.AppUtils;

import unnamed.AdRequest2;
import unnamed.AdRequest;
import unnamed.AdPosition;
import unnamed.BannerAmazonId;
import unnamed.BannerFanId;
import unnamed.DeviceUtils;
import unnamed.InterstitialAdIds;
import unnamed.InterstitialFanId;
import unnamed.NamedValue;
import unnamed.NativeAdIds;
import unnamed.NativeFanId;
import unnamed.RewardedAdIds;
import unnamed.RewardedFanId;
import unnamed.TextHolder;
import unnamed.TextHolder2;
import unnamed.VkNativeId;

/**
 * Static factories with no fields; every call builds a new list and new requests, so one call's
 * result never carries over into the next call.
 */
public class AdConfigs {
    // Picks the publisher account by the index configured for this device; unknown indexes use the first one.
    public static String getPublisherId(Context context) {
        // The index is read again on every call, with no caching here, so a changed device setting
        // applies on the next call.
        int forceWhich = DeviceUtils.getPublisherIndex(context);
        switch (forceWhich) {
            case 1:
                return "YOUR_ADMOB_PUBLISHER_ID_2";
            case 2:
                return "YOUR_ADMOB_PUBLISHER_ID_3";
            default:
                return "YOUR_ADMOB_PUBLISHER_ID_1";
        }
    }

    /**
     * Banner list for B_N_ThirtyDayList with no icon size; getThirtyDayListAdsWithSize describes
     * the entries it yields.
     */
    public static ArrayList<AdRequest2> getThirtyDayListAds(Context context, int layoutId, int fanLayoutId, String configParams) {
        return getThirtyDayListAdsWithSize(context, layoutId, fanLayoutId, configParams, -1f);
    }

    /**
     * Native list for R_N_Result; passing -1f means the FAN entry gets no icon_size key.
     */
    public static ArrayList<AdRequest2> getResultAds(Context context, int layoutId, String configParams) {
        return getResultAdsWithSize(context, layoutId, configParams, -1f);
    }

    /**
     * Rewarded list for R_R_RewardedRoutine; the three RewardedAdIds holders fill the entries
     * whose second AdRequest2 argument is h, m and r in that order, and the TextHolder fills the
     * VkAdapter entry.
     */
    public static ArrayList<AdRequest2> getRewardedRoutineAds(Context context, String configParams) {
        return buildRewardedAdList(
                context,
                configParams,
                new AdPosition("R_R_RewardedRoutine"),
                new RewardedAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_001",
                        "YOUR_ADMOB_AD_UNIT_ID_002",
                        "YOUR_ADMOB_AD_UNIT_ID_003"
                ),
                new RewardedFanId("YOUR_FAN_PLACEMENT_ID_01"),
                new RewardedAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_004",
                        "YOUR_ADMOB_AD_UNIT_ID_005",
                        "YOUR_ADMOB_AD_UNIT_ID_006"
                ),
                new TextHolder("YOUR_VK_SLOT_ID_01"),
                new RewardedAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_007",
                        "YOUR_ADMOB_AD_UNIT_ID_008",
                        "YOUR_ADMOB_AD_UNIT_ID_009"
                )
        );
    }

    /**
     * Interstitial list for I_Splash, the only interstitial placement whose first AdMob entry also
     * gets an adx_id, because buildInterstitialAdList checks for this exact key.
     */
    public static ArrayList<AdRequest2> getSplashAds(Context context, String configParams) {
        return buildInterstitialAdList(
                context,
                configParams,
                new AdPosition("I_Splash"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_010",
                        "YOUR_ADMOB_AD_UNIT_ID_011",
                        "YOUR_ADMOB_AD_UNIT_ID_012"
                ),
                new InterstitialFanId("YOUR_FAN_PLACEMENT_ID_02"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_013",
                        "YOUR_ADMOB_AD_UNIT_ID_014",
                        "YOUR_ADMOB_AD_UNIT_ID_015"
                ),
                new TextHolder2("YOUR_VK_SLOT_ID_02"),
                new NamedValue("YOUR_AMAZON_APP_KEY"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_016",
                        "YOUR_ADMOB_AD_UNIT_ID_017",
                        "YOUR_ADMOB_AD_UNIT_ID_018"
                )
        );
    }

    /**
     * Interstitial list for I_WatchRewardEnd; like the other interstitial getters it passes a
     * non-null NamedValue, so the Amazon entry is included before parsing.
     */
    public static ArrayList<AdRequest2> getWatchRewardEndAds(Context context, String configParams) {
        return buildInterstitialAdList(
                context,
                configParams,
                new AdPosition("I_WatchRewardEnd"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_019",
                        "YOUR_ADMOB_AD_UNIT_ID_020",
                        "YOUR_ADMOB_AD_UNIT_ID_021"
                ),
                new InterstitialFanId("YOUR_FAN_PLACEMENT_ID_03"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_022",
                        "YOUR_ADMOB_AD_UNIT_ID_023",
                        "YOUR_ADMOB_AD_UNIT_ID_024"
                ),
                new TextHolder2("YOUR_VK_SLOT_ID_03"),
                new NamedValue("YOUR_AMAZON_APP_KEY"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_025",
                        "YOUR_ADMOB_AD_UNIT_ID_026",
                        "YOUR_ADMOB_AD_UNIT_ID_027"
                )
        );
    }

    /**
     * Banner list for AD_B with no icon size; unlike the thirty-day list it supplies a
     * BannerAmazonId, so its list has one more entry.
     */
    public static ArrayList<AdRequest2> getAdBannerAds(Context context, int layoutId, int fanLayoutId, String configParams) {
        return getAdBannerAdsWithSize(context, layoutId, fanLayoutId, configParams, -1f);
    }

    /**
     * Banner list for B_N_ThirtyDayList; the null Amazon argument makes buildBannerAdList skip the
     * AmazonAdapter entry, which leaves six entries before parsing.
     */
    public static ArrayList<AdRequest2> getThirtyDayListAdsWithSize(Context context, int layoutId, int fanLayoutId, String configParams, float iconSize) {
        return buildBannerAdList(
                context,
                layoutId,
                fanLayoutId,
                configParams,
                new AdPosition("B_N_ThirtyDayList"),
                iconSize,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_028",
                        "YOUR_ADMOB_AD_UNIT_ID_029",
                        "YOUR_ADMOB_AD_UNIT_ID_030"
                ),
                new BannerFanId("YOUR_FAN_PLACEMENT_ID_04"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_031",
                        "YOUR_ADMOB_AD_UNIT_ID_032",
                        "YOUR_ADMOB_AD_UNIT_ID_033"
                ),
                new VkNativeId("YOUR_VK_SLOT_ID_04"),
                null,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_034",
                        "YOUR_ADMOB_AD_UNIT_ID_035",
                        "YOUR_ADMOB_AD_UNIT_ID_036"
                )
        );
    }

    /**
     * Native list for R_N_Result; iconSize reaches only the FAN entry, and only when it is not
     * -1f.
     */
    public static ArrayList<AdRequest2> getResultAdsWithSize(Context context, int layoutId, String configParams, float iconSize) {
        return buildNativeAdList(
                context,
                layoutId,
                configParams,
                new AdPosition("R_N_Result"),
                iconSize,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_037",
                        "YOUR_ADMOB_AD_UNIT_ID_038",
                        "YOUR_ADMOB_AD_UNIT_ID_039"
                ),
                new NativeFanId("YOUR_FAN_PLACEMENT_ID_05"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_040",
                        "YOUR_ADMOB_AD_UNIT_ID_041",
                        "YOUR_ADMOB_AD_UNIT_ID_042"
                ),
                new VkNativeId("YOUR_VK_SLOT_ID_05"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_043",
                        "YOUR_ADMOB_AD_UNIT_ID_044",
                        "YOUR_ADMOB_AD_UNIT_ID_045"
                )
        );
    }

    /**
     * The AD_B list has seven entries before parsing, with the AmazonAdapter entry placed between
     * the VkAdapter entry and the r entry.
     */
    public static ArrayList<AdRequest2> getAdBannerAdsWithSize(Context context, int layoutId, int fanLayoutId, String configParams, float iconSize) {
        return buildBannerAdList(
                context,
                layoutId,
                fanLayoutId,
                configParams,
                new AdPosition("AD_B"),
                iconSize,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_046",
                        "YOUR_ADMOB_AD_UNIT_ID_047",
                        "YOUR_ADMOB_AD_UNIT_ID_048"
                ),
                new BannerFanId("YOUR_FAN_PLACEMENT_ID_06"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_049",
                        "YOUR_ADMOB_AD_UNIT_ID_050",
                        "YOUR_ADMOB_AD_UNIT_ID_051"
                ),
                new VkNativeId("YOUR_VK_SLOT_ID_06"),
                new BannerAmazonId("YOUR_AMAZON_APP_KEY"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_034",
                        "YOUR_ADMOB_AD_UNIT_ID_052",
                        "YOUR_ADMOB_AD_UNIT_ID_053"
                )
        );
    }

    /**
     * AD_R_N native list with no icon size.
     */
    public static ArrayList<AdRequest2> getAdRNativeAds(Context context, int layoutId, String configParams) {
        return getAdRNativeAdsWithSize(context, layoutId, configParams, -1f);
    }

    /**
     * Interstitial list for I_RewardFailed; each AdMob and FAN request in it carries this key as
     * ad_position_key.
     */
    public static ArrayList<AdRequest2> getRewardFailedAds(Context context, String configParams) {
        return buildInterstitialAdList(
                context,
                configParams,
                new AdPosition("I_RewardFailed"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_054",
                        "YOUR_ADMOB_AD_UNIT_ID_055",
                        "YOUR_ADMOB_AD_UNIT_ID_056"
                ),
                new InterstitialFanId("YOUR_FAN_PLACEMENT_ID_07"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_057",
                        "YOUR_ADMOB_AD_UNIT_ID_058",
                        "YOUR_ADMOB_AD_UNIT_ID_059"
                ),
                new TextHolder2("YOUR_VK_SLOT_ID_07"),
                new NamedValue("YOUR_AMAZON_APP_KEY"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_060",
                        "YOUR_ADMOB_AD_UNIT_ID_061",
                        "YOUR_ADMOB_AD_UNIT_ID_062"
                )
        );
    }

    /**
     * Funny index native list with no icon size; this getter takes no layout id at all.
     */
    public static ArrayList<AdRequest2> getFunnyIndexAds(Context context, String configParams) {
        return getFunnyIndexAdsWithSize(context, configParams, -1f);
    }

    /**
     * Native list for AD_R_N, the only native placement whose first AdMob entry also carries an
     * adx_id, matched by key inside buildNativeAdList.
     */
    public static ArrayList<AdRequest2> getAdRNativeAdsWithSize(Context context, int layoutId, String configParams, float iconSize) {
        return buildNativeAdList(
                context,
                layoutId,
                configParams,
                new AdPosition("AD_R_N"),
                iconSize,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_063",
                        "YOUR_ADMOB_AD_UNIT_ID_064",
                        "YOUR_ADMOB_AD_UNIT_ID_065"
                ),
                new NativeFanId("YOUR_FAN_PLACEMENT_ID_08"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_066",
                        "YOUR_ADMOB_AD_UNIT_ID_067",
                        "YOUR_ADMOB_AD_UNIT_ID_068"
                ),
                new VkNativeId("YOUR_VK_SLOT_ID_08"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_069",
                        "YOUR_ADMOB_AD_UNIT_ID_070",
                        "YOUR_ADMOB_AD_UNIT_ID_071"
                )
        );
    }

    /**
     * Passes 0 as layoutId, so no entry in this list gets a layout_id key.
     */
    public static ArrayList<AdRequest2> getFunnyIndexAdsWithSize(Context context, String configParams, float iconSize) {
        return buildNativeAdList(
                context,
                0,
                configParams,
                new AdPosition("R_N_Funny_Index"),
                iconSize,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_072",
                        "YOUR_ADMOB_AD_UNIT_ID_073",
                        "YOUR_ADMOB_AD_UNIT_ID_074"
                ),
                new NativeFanId("YOUR_FAN_PLACEMENT_ID_09"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_075",
                        "YOUR_ADMOB_AD_UNIT_ID_076",
                        "YOUR_ADMOB_AD_UNIT_ID_077"
                ),
                new VkNativeId("YOUR_VK_SLOT_ID_09"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_078",
                        "YOUR_ADMOB_AD_UNIT_ID_079",
                        "YOUR_ADMOB_AD_UNIT_ID_080"
                )
        );
    }

    /**
     * Generic interstitial list under AD_INTERSTITIAL; it gets no adx_id because that key is added
     * only for I_Splash.
     */
    public static ArrayList<AdRequest2> getInterstitialAds(Context context, String configParams) {
        return buildInterstitialAdList(
                context,
                configParams,
                new AdPosition("AD_INTERSTITIAL"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_081",
                        "YOUR_ADMOB_AD_UNIT_ID_082",
                        "YOUR_ADMOB_AD_UNIT_ID_083"
                ),
                new InterstitialFanId("YOUR_FAN_PLACEMENT_ID_10"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_084",
                        "YOUR_ADMOB_AD_UNIT_ID_085",
                        "YOUR_ADMOB_AD_UNIT_ID_086"
                ),
                new TextHolder2("YOUR_VK_SLOT_ID_10"),
                new NamedValue("YOUR_AMAZON_APP_KEY"),
                new InterstitialAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_087",
                        "YOUR_ADMOB_AD_UNIT_ID_088",
                        "YOUR_ADMOB_AD_UNIT_ID_089"
                )
        );
    }

    public static ArrayList<AdRequest2> getExitAppAds(Context context, int layoutId, String configParams) {
        return getExitAppAdsWithSize(context, layoutId, configParams, -1f);
    }

    /**
     * Native list for R_N_ExitApp; a layoutId of 0 here drops layout_id from every entry, as in
     * the funny index list.
     */
    public static ArrayList<AdRequest2> getExitAppAdsWithSize(Context context, int layoutId, String configParams, float iconSize) {
        return buildNativeAdList(
                context,
                layoutId,
                configParams,
                new AdPosition("R_N_ExitApp"),
                iconSize,
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_090",
                        "YOUR_ADMOB_AD_UNIT_ID_091",
                        "YOUR_ADMOB_AD_UNIT_ID_092"
                ),
                new NativeFanId("YOUR_FAN_PLACEMENT_ID_11"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_093",
                        "YOUR_ADMOB_AD_UNIT_ID_094",
                        "YOUR_ADMOB_AD_UNIT_ID_095"
                ),
                new VkNativeId("YOUR_VK_SLOT_ID_11"),
                new NativeAdIds(
                        "YOUR_ADMOB_AD_UNIT_ID_096",
                        "YOUR_ADMOB_AD_UNIT_ID_097",
                        "YOUR_ADMOB_AD_UNIT_ID_048"
                )
        );
    }

    /**
     * Builds the banner waterfall in a fixed order: AdMob native banner (h), FAN native banner
     * (h), AdMob native banner (m), VkAdapter banner (n), optional Amazon banner (n), AdMob native
     * banner (r) and AppUtils banner (n), where the letter is the second AdRequest2 argument. Only
     * amazonBannerIds may be null; every other holder is dereferenced without a check.
     */
    private static ArrayList<AdRequest2> buildBannerAdList(
            Context context,
            int layoutId,
            int fanLayoutId,
            String configParams,
            AdPosition position,
            float iconSize,
            NativeAdIds admobBannerIds,
            BannerFanId fanBannerIds,
            NativeAdIds vkNativeIds,
            VkNativeId vkRewardedPlacement,
            BannerAmazonId amazonBannerIds,
            NativeAdIds zjAdIds
    ) {
        ArrayList<AdRequest2> adRequestList = new ArrayList<>();

        AdRequest admobRequest = new AdRequest(admobBannerIds.getDefaultId());
        // A layoutId of 0 means no layout, so the key is left out rather than stored as 0; the
        // same rule applies to each entry below.
        if (layoutId != 0) {
            admobRequest.getBundle().putInt("layout_id", layoutId);
        }
        // Besides the default ID passed to the constructor, each AdMob entry gets the holder's
        // other two IDs under hk_id and sg_id.
        admobRequest.getBundle().putString("hk_id", admobBannerIds.getHkId());
        admobRequest.getBundle().putString("sg_id", admobBannerIds.getSgId());
        // The order of the add calls sets the list order, and the parser receives the entries in
        // exactly this sequence.
        adRequestList.add(new AdRequest2(AdmobSdk.nativeBannerClassName, "h", admobRequest));

        AdRequest fanRequest = new AdRequest(fanBannerIds.getId());
        // The FAN entry prefers its own layout and falls back to the shared one.
        if (fanLayoutId != 0) {
            // Example: fanLayoutId 0 with layoutId 5 stores layout_id 5, while fanLayoutId 7
            // stores 7 whatever layoutId is.
            fanRequest.getBundle().putInt("layout_id", fanLayoutId);
        } else if (layoutId != 0) {
            fanRequest.getBundle().putInt("layout_id", layoutId);
        }
        // -1f is the unset marker that the plain overloads pass; any other value, including 0f, is
        // stored, and only the FAN entry receives icon_size.
        if (iconSize != -1f) {
            fanRequest.getBundle().putFloat("icon_size", iconSize);
        }
        // The FAN entry also carries a no_click_area value looked up by placement key, so each
        // placement can have its own.
        fanRequest.getBundle().putString("no_click_area", DeviceUtils.getNoClickArea(context, position.getKey()));
        adRequestList.add(new AdRequest2(FanAds.NATIVE_BANNER_ADAPTER_NAME, "h", fanRequest));

        // This entry is built with the AdmobSdk native banner class and the m argument, from the
        // IDs in the third holder.
        AdRequest vkRequest = new AdRequest(vkNativeIds.getDefaultId());
        if (layoutId != 0) {
            vkRequest.getBundle().putInt("layout_id", layoutId);
        }
        vkRequest.getBundle().putString("hk_id", vkNativeIds.getHkId());
        vkRequest.getBundle().putString("sg_id", vkNativeIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.nativeBannerClassName, "m", vkRequest));

        // The VkAdapter banner entry takes its ID from the VkNativeId holder and gets only
        // layout_id, with no hk_id or sg_id.
        AdRequest vkPlacementRequest = new AdRequest(vkRewardedPlacement.getId());
        if (layoutId != 0) {
            vkPlacementRequest.getBundle().putInt("layout_id", layoutId);
        }
        adRequestList.add(new AdRequest2(VkAdapter.BANNER_ADAPTER_NAME, "n", vkPlacementRequest));

        // getThirtyDayListAdsWithSize passes null here and so gets no Amazon entry, while AD_B
        // passes a holder; this entry never gets layout_id.
        if (amazonBannerIds != null) {
            AdRequest amazonBannerRequest = new AdRequest(amazonBannerIds.getId());
            adRequestList.add(new AdRequest2(AmazonAdapter.BANNER_ADAPTER_NAME, "n", amazonBannerRequest));
        }

        // Last AdMob native banner entry, added with r after any Amazon entry.
        AdRequest zjAdRequest = new AdRequest(zjAdIds.getDefaultId());
        if (layoutId != 0) {
            zjAdRequest.getBundle().putInt("layout_id", layoutId);
        }
        zjAdRequest.getBundle().putString("hk_id", zjAdIds.getHkId());
        zjAdRequest.getBundle().putString("sg_id", zjAdIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.nativeBannerClassName, "r", zjAdRequest));

        // The AppUtils entry takes no ID from any holder; only layout_id can vary between
        // placements.
        AdRequest appBannerRequest = new AdRequest("");
        if (layoutId != 0) {
            appBannerRequest.getBundle().putInt("layout_id", layoutId);
        }
        adRequestList.add(new AdRequest2(AppUtils.BANNER_ADAPTER_NAME, "n", appBannerRequest));

        // A non-empty configParams overrides the per-placement config from DeviceUtils, while null
        // and empty both fall back to it. Parsing runs only after every entry is added, so an
        // entry appended after this call would not be seen by the parser.
        if (TextUtils.isEmpty(configParams)) {
            AdConfigParser.parseBannerList(DeviceUtils.getAdConfig(context, position.getKey()), adRequestList);
        } else {
            AdConfigParser.parseBannerList(configParams, adRequestList);
        }
        // Returns the same list instance that was passed to the parser.
        return adRequestList;
    }

    /**
     * Builds the native waterfall in the banner order but with native card classes: AdMob (h), FAN
     * native (h), AdMob (m), VkAdapter native (n), AdMob (r) and AppUtils native (n). There is no
     * Amazon slot and no separate FAN layout, so the FAN entry uses layoutId like the others.
     */
    private static ArrayList<AdRequest2> buildNativeAdList(
            Context context,
            int layoutId,
            String configParams,
            AdPosition position,
            float iconSize,
            NativeAdIds admobNativeIds,
            NativeFanId fanNativeIds,
            NativeAdIds admobVideoIds,
            VkNativeId vkRewardedPlacement,
            NativeAdIds zjAdIds
    ) {
        ArrayList<AdRequest2> adRequestList = new ArrayList<>();

        AdRequest admobRequest = new AdRequest(admobNativeIds.getDefaultId());
        if (layoutId != 0) {
            admobRequest.getBundle().putInt("layout_id", layoutId);
        }
        admobRequest.getBundle().putString("hk_id", admobNativeIds.getHkId());
        admobRequest.getBundle().putString("sg_id", admobNativeIds.getSgId());
        // The key is compared exactly, so only AD_R_N gets an adx_id, and only on this first
        // entry.
        if (position.getKey().equals("AD_R_N")) {
            admobRequest.getBundle().putString("adx_id", "YOUR_ADX_AD_UNIT_ID_1");
        }
        adRequestList.add(new AdRequest2(AdmobSdk.nativeCardClassName, "h", admobRequest));

        AdRequest fanRequest = new AdRequest(fanNativeIds.getId());
        if (layoutId != 0) {
            fanRequest.getBundle().putInt("layout_id", layoutId);
        }
        // Example: getResultAds passes -1f, so no icon_size is stored, while getResultAdsWithSize
        // with 48f stores icon_size 48.0 on this entry only.
        if (iconSize != -1f) {
            fanRequest.getBundle().putFloat("icon_size", iconSize);
        }
        fanRequest.getBundle().putString("no_click_area", DeviceUtils.getNoClickArea(context, position.getKey()));
        // The FAN native entry is the native card adapter, not the native banner one that the
        // banner lists use.
        adRequestList.add(new AdRequest2(FanAds.NATIVE_ADAPTER_NAME, "h", fanRequest));

        // Built from the admobVideoIds holder with the AdmobSdk native card class and m.
        AdRequest vkRequest = new AdRequest(admobVideoIds.getDefaultId());
        if (layoutId != 0) {
            vkRequest.getBundle().putInt("layout_id", layoutId);
        }
        vkRequest.getBundle().putString("hk_id", admobVideoIds.getHkId());
        vkRequest.getBundle().putString("sg_id", admobVideoIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.nativeCardClassName, "m", vkRequest));

        // The VkAdapter native entry takes its ID from the VkNativeId holder and gets layout_id
        // but no hk_id or sg_id.
        AdRequest vkPlacementRequest = new AdRequest(vkRewardedPlacement.getId());
        if (layoutId != 0) {
            vkPlacementRequest.getBundle().putInt("layout_id", layoutId);
        }
        adRequestList.add(new AdRequest2(VkAdapter.NATIVE_ADAPTER_NAME, "n", vkPlacementRequest));

        AdRequest zjAdRequest = new AdRequest(zjAdIds.getDefaultId());
        if (layoutId != 0) {
            zjAdRequest.getBundle().putInt("layout_id", layoutId);
        }
        zjAdRequest.getBundle().putString("hk_id", zjAdIds.getHkId());
        zjAdRequest.getBundle().putString("sg_id", zjAdIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.nativeCardClassName, "r", zjAdRequest));

        // The AppUtils native entry takes no ID from any holder.
        AdRequest appNativeRequest = new AdRequest("");
        if (layoutId != 0) {
            appNativeRequest.getBundle().putInt("layout_id", layoutId);
        }
        adRequestList.add(new AdRequest2(AppUtils.NATIVE_ADAPTER_NAME, "n", appNativeRequest));

        // Uses the same config precedence as the banner builder, but parses with parseNativeList.
        if (TextUtils.isEmpty(configParams)) {
            AdConfigParser.parseNativeList(DeviceUtils.getAdConfig(context, position.getKey()), adRequestList);
        } else {
            AdConfigParser.parseNativeList(configParams, adRequestList);
        }
        return adRequestList;
    }

    /**
     * Builds the interstitial waterfall: AdMob (h), FAN loader (h), AdMob (m), VkAdapter
     * interstitial (n), optional Amazon (n) and AdMob (r). No entry gets layout_id or icon_size;
     * instead the AdMob and FAN requests carry the placement key as ad_position_key.
     */
    private static ArrayList<AdRequest2> buildInterstitialAdList(
            Context context,
            String configParams,
            AdPosition position,
            InterstitialAdIds admobInterstitialIds,
            InterstitialFanId fanInterstitialId,
            InterstitialAdIds admobNativeIds,
            TextHolder2 vkInterstitialId,
            NamedValue amazonInterstitialId,
            InterstitialAdIds zjAdIds
    ) {
        ArrayList<AdRequest2> adRequestList = new ArrayList<>();

        AdRequest admobRequest = new AdRequest(admobInterstitialIds.getDefaultId());
        admobRequest.getBundle().putString("hk_id", admobInterstitialIds.getHkId());
        admobRequest.getBundle().putString("sg_id", admobInterstitialIds.getSgId());
        admobRequest.getBundle().putString("ad_position_key", position.getKey());
        // Only I_Splash gets an adx_id, and only on the first AdMob entry.
        if (position.getKey().equals("I_Splash")) {
            admobRequest.getBundle().putString("adx_id", "YOUR_ADX_AD_UNIT_ID_2");
        }
        adRequestList.add(new AdRequest2(AdmobSdk.interstitialClassName, "h", admobRequest));

        // The FAN entry here uses FanAds.LOADER_NAME and carries the placement key but no
        // no_click_area, unlike the FAN entries in the banner and native lists.
        AdRequest fanRequest = new AdRequest(fanInterstitialId.getId());
        fanRequest.getBundle().putString("ad_position_key", position.getKey());
        adRequestList.add(new AdRequest2(FanAds.LOADER_NAME, "h", fanRequest));

        AdRequest admobVideoRequest = new AdRequest(admobNativeIds.getDefaultId());
        admobVideoRequest.getBundle().putString("hk_id", admobNativeIds.getHkId());
        admobVideoRequest.getBundle().putString("sg_id", admobNativeIds.getSgId());
        admobVideoRequest.getBundle().putString("ad_position_key", position.getKey());
        adRequestList.add(new AdRequest2(AdmobSdk.interstitialClassName, "m", admobVideoRequest));

        // The VkAdapter and Amazon interstitial entries get only their ID, with no bundle values.
        AdRequest vkInterstitialRequest = new AdRequest(vkInterstitialId.getText());
        adRequestList.add(new AdRequest2(VkAdapter.INTERSTITIAL_ADAPTER_NAME, "n", vkInterstitialRequest));

        // This entry is skipped only when null is passed, and no getter in this class passes null
        // here.
        if (amazonInterstitialId != null) {
            AdRequest amazonInterstitialRequest = new AdRequest(amazonInterstitialId.getId());
            adRequestList.add(new AdRequest2(AmazonAdapter.INTERSTITIAL_ADAPTER_NAME, "n", amazonInterstitialRequest));
        }

        AdRequest zjAdRequest = new AdRequest(zjAdIds.getDefaultId());
        zjAdRequest.getBundle().putString("hk_id", zjAdIds.getHkId());
        zjAdRequest.getBundle().putString("sg_id", zjAdIds.getSgId());
        zjAdRequest.getBundle().putString("ad_position_key", position.getKey());
        adRequestList.add(new AdRequest2(AdmobSdk.interstitialClassName, "r", zjAdRequest));

        // Uses the same config precedence as the other builders, parsed with
        // parseInterstitialList.
        if (TextUtils.isEmpty(configParams)) {
            AdConfigParser.parseInterstitialList(DeviceUtils.getAdConfig(context, position.getKey()), adRequestList);
        } else {
            AdConfigParser.parseInterstitialList(configParams, adRequestList);
        }
        return adRequestList;
    }

    /**
     * Builds the rewarded waterfall: AdMob (h), FAN video (h), AdMob (m), VkAdapter rewarded (n)
     * and AdMob (r), five entries before parsing. It has no Amazon slot, and no entry carries
     * ad_position_key, layout_id or icon_size, so the position is used only to look up the device
     * config.
     */
    private static ArrayList<AdRequest2> buildRewardedAdList(
            Context context,
            String configParams,
            AdPosition position,
            RewardedAdIds admobRewardedIds,
            RewardedFanId fanRewardedId,
            RewardedAdIds admobVideoIds,
            TextHolder vkRewardedId,
            RewardedAdIds zjAdIds

    ) {
        ArrayList<AdRequest2> adRequestList = new ArrayList<>();

        AdRequest admobRequest = new AdRequest(admobRewardedIds.getDefaultId());
        admobRequest.getBundle().putString("hk_id", admobRewardedIds.getHkId());
        admobRequest.getBundle().putString("sg_id", admobRewardedIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.rewardedClassName, "h", admobRequest));

        // The FAN rewarded entry uses VIDEO_ADAPTER_NAME and gets no bundle values.
        AdRequest fanRequest = new AdRequest(fanRewardedId.getId());
        adRequestList.add(new AdRequest2(FanAds.VIDEO_ADAPTER_NAME, "h", fanRequest));

        AdRequest admobVideoRequest = new AdRequest(admobVideoIds.getDefaultId());
        admobVideoRequest.getBundle().putString("hk_id", admobVideoIds.getHkId());
        admobVideoRequest.getBundle().putString("sg_id", admobVideoIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.rewardedClassName, "m", admobVideoRequest));

        // The VkAdapter rewarded ID is the text held by the TextHolder.
        AdRequest vkRewardedRequest = new AdRequest(vkRewardedId.getText());
        adRequestList.add(new AdRequest2(VkAdapter.REWARDED_ADAPTER_NAME, "n", vkRewardedRequest));

        AdRequest zjAdRequest = new AdRequest(zjAdIds.getDefaultId());
        zjAdRequest.getBundle().putString("hk_id", zjAdIds.getHkId());
        zjAdRequest.getBundle().putString("sg_id", zjAdIds.getSgId());
        adRequestList.add(new AdRequest2(AdmobSdk.rewardedClassName, "r", zjAdRequest));

        // Parses with parseVideoList; a non-empty configParams overrides the device config for the
        // placement key.
        if (TextUtils.isEmpty(configParams)) {
            AdConfigParser.parseVideoList(DeviceUtils.getAdConfig(context, position.getKey()), adRequestList);
        } else {
            AdConfigParser.parseVideoList(configParams, adRequestList);
        }
        return adRequestList;
    }
}
