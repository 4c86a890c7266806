/*
 * Reorders and filters a caller-supplied list of ad requests so it follows a JSON array of short
 * string keys, with one parser for each ad format: banner, interstitial, native and rewarded
 * video. Each parser maps a key to an adapter class name and a level letter. It then asks
 * findMatchingAdapter for the first record in the list with that class and a compatible level,
 * collects the hits in key order, and replaces the list contents in place. The same list object is
 * returned, so callers can use either the argument or the result.
 */
package com.obrobex.config;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.AdRequest2;
import com.obrobex.admob.AdmobSdk;
import com.obrobex.amazon.AmazonAdapter;
import com.obrobex.fan.FanAds;
import com.obrobex.vk.VkAdapter;
import com.obrobex.zjad.AppUtils;

public class AdConfigParser {
    /**
     * Keeps only the records named by keys, in key order, and removes records whose key is absent
     * or unmatched. Example: keys ["f-b-r","a-b-h"] against [admob banner level h, FAN banner
     * level r, VK banner level n] leave [FAN banner, admob banner], and the VK record is dropped.
     * Null or empty json returns the list untouched.
     */
    public static ArrayList<AdRequest2> parseBannerList(String json, ArrayList<AdRequest2> list) {
        if (json == null || json.equals("")) {
            return list;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            // Results gather in a separate list so every lookup searches the unmodified original.
            // A key repeated in the array adds the same record again, because the lookup returns
            // the first match each time.
            ArrayList ordered = new ArrayList();

            for (int i = 0; i < jsonArray.length(); ++i) {
                AdRequest2 adRequest = null;
                // Unknown keys fall through every branch and leave adRequest null, so they are
                // skipped rather than failing the parse.
                String key = jsonArray.getString(i);
                if (key.equals("a-b-h")) {
                    adRequest = findMatchingAdapter(AdmobSdk.bannerClassName, "h", list);
                } else if (key.equals("a-b-m")) {
                    adRequest = findMatchingAdapter(AdmobSdk.bannerClassName, "m", list);
                } else if (key.equals("a-b-r")) {
                    adRequest = findMatchingAdapter(AdmobSdk.bannerClassName, "r", list);
                } else if (key.equals("a-n-h")) {
                    adRequest = findMatchingAdapter(AdmobSdk.nativeBannerClassName, "h", list);
                } else if (key.equals("a-n-m")) {
                    adRequest = findMatchingAdapter(AdmobSdk.nativeBannerClassName, "m", list);
                } else if (key.equals("a-n-r")) {
                    adRequest = findMatchingAdapter(AdmobSdk.nativeBannerClassName, "r", list);
                } else if (key.equals("f-b-h")) {
                    adRequest = findMatchingAdapter(FanAds.BANNER_ADAPTER_NAME, "h", list);
                } else if (key.equals("f-b-r")) {
                    adRequest = findMatchingAdapter(FanAds.BANNER_ADAPTER_NAME, "r", list);
                } else if (key.equals("f-n-h")) {
                    adRequest = findMatchingAdapter(FanAds.NATIVE_BANNER_ADAPTER_NAME, "h", list);
                } else if (key.equals("f-n-r")) {
                    adRequest = findMatchingAdapter(FanAds.NATIVE_BANNER_ADAPTER_NAME, "r", list);
                } else if (key.equals("vk")) {
                    adRequest = findMatchingAdapter(VkAdapter.BANNER_ADAPTER_NAME, "n", list);
                } else if (key.equals("amazon")) {
                    adRequest = findMatchingAdapter(AmazonAdapter.BANNER_ADAPTER_NAME, "n", list);
                } else if (key.equals("s")) {
                    adRequest = findMatchingAdapter(AppUtils.eClassName, "n", list);
                }

                if (adRequest != null) {
                    ordered.add(adRequest);
                }
            }

            // Clearing happens only after the loop completes, so a malformed array or a bad
            // element throws before this point and leaves the caller's list as it was.
            list.clear();
            list.addAll(ordered);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Same flow as parseBannerList for interstitial keys. Here "amazon" and "vk" request level
     * "n", which only records stored with level "n" satisfy.
     */
    public static ArrayList<AdRequest2> parseInterstitialList(String json, ArrayList<AdRequest2> list) {
        if (json == null || json.equals("")) {
            return list;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            ArrayList ordered = new ArrayList();

            for (int i = 0; i < jsonArray.length(); ++i) {
                AdRequest2 adRequest = null;
                String key = jsonArray.getString(i);
                if (key.equals("a-i-h")) {
                    adRequest = findMatchingAdapter(AdmobSdk.interstitialClassName, "h", list);
                } else if (key.equals("a-i-m")) {
                    adRequest = findMatchingAdapter(AdmobSdk.interstitialClassName, "m", list);
                } else if (key.equals("a-i-r")) {
                    adRequest = findMatchingAdapter(AdmobSdk.interstitialClassName, "r", list);
                } else if (key.equals("f-i-h")) {
                    adRequest = findMatchingAdapter(FanAds.LOADER_NAME, "h", list);
                } else if (key.equals("f-i-r")) {
                    adRequest = findMatchingAdapter(FanAds.LOADER_NAME, "r", list);
                } else if (key.equals("amazon")) {
                    adRequest = findMatchingAdapter(AmazonAdapter.INTERSTITIAL_ADAPTER_NAME, "n", list);
                } else if (key.equals("vk")) {
                    adRequest = findMatchingAdapter(VkAdapter.INTERSTITIAL_ADAPTER_NAME, "n", list);
                }

                if (adRequest != null) {
                    ordered.add(adRequest);
                }
            }

            list.clear();
            list.addAll(ordered);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Same flow for native keys. The "a-n-*" and "f-n-*" keys map to different class constants
     * here than in parseBannerList, so one key string selects different records depending on the
     * format.
     */
    public static ArrayList<AdRequest2> parseNativeList(String json, ArrayList<AdRequest2> list) {
        if (json == null || json.equals("")) {
            return list;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            ArrayList ordered = new ArrayList();

            for (int i = 0; i < jsonArray.length(); ++i) {
                AdRequest2 adRequest = null;
                String key = jsonArray.getString(i);
                if (key.equals("a-n-h")) {
                    adRequest = findMatchingAdapter(AdmobSdk.nativeCardClassName, "h", list);
                } else if (key.equals("a-n-m")) {
                    adRequest = findMatchingAdapter(AdmobSdk.nativeCardClassName, "m", list);
                } else if (key.equals("a-n-r")) {
                    adRequest = findMatchingAdapter(AdmobSdk.nativeCardClassName, "r", list);
                } else if (key.equals("f-n-h")) {
                    adRequest = findMatchingAdapter(FanAds.NATIVE_ADAPTER_NAME, "h", list);
                } else if (key.equals("f-n-r")) {
                    adRequest = findMatchingAdapter(FanAds.NATIVE_ADAPTER_NAME, "r", list);
                } else if (key.equals("vk")) {
                    adRequest = findMatchingAdapter(VkAdapter.NATIVE_ADAPTER_NAME, "n", list);
                } else if (key.equals("s")) {
                    adRequest = findMatchingAdapter(AppUtils.kClassName, "n", list);
                }

                if (adRequest != null) {
                    ordered.add(adRequest);
                }
            }

            list.clear();
            list.addAll(ordered);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Same flow for rewarded video keys. There is no "s" or "amazon" entry, so those keys are
     * dropped from video lists.
     */
    public static ArrayList<AdRequest2> parseVideoList(String json, ArrayList<AdRequest2> list) {
        if (json == null || json.equals("")) {
            return list;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            ArrayList ordered = new ArrayList();

            for (int i = 0; i < jsonArray.length(); ++i) {
                AdRequest2 adRequest = null;
                String key = jsonArray.getString(i);
                if (key.equals("a-v-h")) {
                    adRequest = findMatchingAdapter(AdmobSdk.rewardedClassName, "h", list);
                } else if (key.equals("a-v-m")) {
                    adRequest = findMatchingAdapter(AdmobSdk.rewardedClassName, "m", list);
                } else if (key.equals("a-v-r")) {
                    adRequest = findMatchingAdapter(AdmobSdk.rewardedClassName, "r", list);
                } else if (key.equals("f-v-h")) {
                    adRequest = findMatchingAdapter(FanAds.VIDEO_ADAPTER_NAME, "h", list);
                } else if (key.equals("f-v-r")) {
                    adRequest = findMatchingAdapter(FanAds.VIDEO_ADAPTER_NAME, "r", list);
                } else if (key.equals("vk")) {
                    adRequest = findMatchingAdapter(VkAdapter.REWARDED_ADAPTER_NAME, "n", list);
                }

                if (adRequest != null) {
                    ordered.add(adRequest);
                }
            }

            list.clear();
            list.addAll(ordered);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns the first record whose adapter class equals className and whose level fits adType,
     * or null if none does. Levels match when both are empty, when they are equal, or when the
     * record's level is "n"; an empty value on only one side never matches. Example: adType "m"
     * skips a level-"h" record but accepts a level-"n" record of the same class.
     */
    public static AdRequest2 findMatchingAdapter(String className, String adType, ArrayList<AdRequest2> adRequests) {

        for (AdRequest2 adRequest : adRequests) {
            if (!adRequest.getAdapterClassName().equals(className)) {
                continue;
            }

            if (TextUtils.isEmpty(adType) && TextUtils.isEmpty(adRequest.getAdLevel())) {
                // 都是空
                return adRequest;
            }

            // Reaching here means at most one side is empty, and either one being empty
            // disqualifies the record. This also guarantees adType is non-empty for the equals
            // call below.
            if (TextUtils.isEmpty(adType) || TextUtils.isEmpty(adRequest.getAdLevel())) {
                continue;
            }

            // "n" matches any requested level
            if (adType.equals(adRequest.getAdLevel()) || "n".equals(adRequest.getAdLevel())) {
                return adRequest;
            }
        }

        return null;
    }
}
