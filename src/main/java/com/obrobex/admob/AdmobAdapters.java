/*
 * Static helpers that the AdMob banner, interstitial and native adapters call. unitId picks the ad
 * unit id from the request's extras and device checks. nativeView inflates a layout inside a
 * UnifiedNativeAdView and registers the ad's assets with it.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import unnamed.AdRequest;
import unnamed.DeviceUtils;

/**
 * What the AdMob adapters share: the unit id a request resolves to, and the native ad view.
 */
class AdmobAdapters {
    /** The AdX id when it is set and the config asks for it, else the region's id when one is set, else the default id. */
    static String unitId(Activity activity, AdRequest config) {
        String adUnitId = config.getId();
        // The same "common_config" string drives both the AdX decision and the region lookup in
        // DeviceUtils.
        String commonConfig = config.getExtras().getString("common_config", "");
        String adxId = config.getExtras().getString("adx_id", "");
        // An empty "adx_id" always skips AdX, whatever DeviceUtils would say.
        if (!TextUtils.isEmpty(adxId) && DeviceUtils.shouldUseAdx(activity, commonConfig)) {
            return adxId;
        }
        int region = DeviceUtils.getRegion(activity, commonConfig);
        // Region 1 reads "hk_id" and region 2 reads "sg_id"; any other region gets "". An empty
        // result falls back to config.getId(), so in region 2 with no "sg_id" the default id is
        // used.
        String regionId = region == 1 ? config.getExtras().getString("hk_id", "")
                : region == 2 ? config.getExtras().getString("sg_id", "") : "";
        return TextUtils.isEmpty(regionId) ? adUnitId : regionId;
    }

    /** Inflates the layout inside a UnifiedNativeAdView and fills it from the ad; null if the layout lacks a title. */
    static View nativeView(Activity activity, int layoutId, UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        // The layout is inflated against adView for its layout params but not attached, so a
        // layout without a title is rejected before anything is added.
        View content = LayoutInflater.from(activity).inflate(layoutId, adView, false);
        TextView title = content.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_title_textview);
        if (title == null) {
            return null;
        }
        adView.addView(content);
        TextView body = content.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_describe_textview);
        TextView action = content.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_action_button);
        ImageView icon = content.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_icon_imageview);
        title.setText(nativeAd.getHeadline());
        adView.setHeadlineView(title);
        // Body, call to action and icon are optional: each is filled and registered only if the
        // layout has the view, and the icon also needs an icon in the ad.
        if (body != null) {
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);
        }
        if (action != null) {
            action.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(action);
        }
        if (icon != null && nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
        }
        android.view.ViewGroup media = content.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_cover_mediaview);
        if (media != null) {
            // When the layout has a media slot, its static cover image is hidden so the media view
            // shows in its place.
            View cover = content.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_cover_imageview);
            if (cover != null) {
                cover.setVisibility(View.GONE);
            }
            AdContainer container = new AdContainer(activity);
            MediaView mediaView = new MediaView(activity);
            container.addView(mediaView);
            media.addView(container);
            media.setVisibility(View.VISIBLE);
            adView.setMediaView(mediaView);
        }
        // The ad is bound last, once every asset view above has been registered with adView.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
