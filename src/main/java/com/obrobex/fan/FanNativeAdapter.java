/*
 * Loads an Audience Network native ad, fills an inflated layout with its headline, body, call to
 * action, icon and media, and hands that view to the caller's listener. load checks the request
 * through FanLoader.canLoad, picks the layout and starts the SDK load. The view is built only in
 * onAdLoaded, by createView. newAd and registerView are the two hooks a subclass overrides to use
 * another ad type, and layoutId and tag are the two fields it presets in its constructor.
 */
package com.obrobex.fan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest2;
import unnamed.DeviceUtils;
import unnamed.EventTracker;

/**
 * Audience Network native card adapter ("f-n-*" in native lists, named by FanAds.NATIVE_ADAPTER_NAME), shown in the request's "layout_id" layout.
 */
public class FanNativeAdapter extends AdListenerBase {
    NativeAdBase nativeAd;
    /**
     * Default layout. load overwrites it from the request's extras, so a later request without
     * "layout_id" keeps the previous request's value.
     */
    int layoutId = R.layout.ad_native_card;
    /**
     * Prefix for log and error messages, e.g. "FanNative:NoAd".
     */
    String tag = "FanNative";

    /** The Audience Network ad this adapter shows; the banner adapter makes a native banner. */
    NativeAdBase newAd(Context context, String placementId) {
        return new NativeAd(context, placementId);
    }

    /**
     * Links the views to the ad; the cast assumes newAd made a NativeAd.
     */
    void registerView(View view, MediaView media, MediaView icon, List<View> clickable) {
        ((NativeAd) nativeAd).registerViewForInteraction(view, media, icon, clickable);
    }

    @Override
    public void load(final Activity activity, AdRequest2 request, final AdListenerBase.AdListener listener) {
        if (!FanLoader.canLoad(activity, request, listener, tag)) {
            return;
        }
        layoutId = request.getAdRequest().getExtras().getInt("layout_id", layoutId);
        // The ad gets the application context; the activity is used only for inflating views and
        // for listener calls.
        nativeAd = newAd(activity.getApplicationContext(), request.getAdRequest().getId());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdLoadFailed(activity, new AdInfo(tag + ":onError errorCode:" + adError.getErrorCode()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View view = createView(activity);
                // A loaded ad can still be turned down here when createView returns null, and is
                // then reported as a load failure.
                if (view == null) {
                    listener.onAdLoadFailed(activity, new AdInfo(tag + ":NoAd"));
                } else {
                    listener.onAdLoaded(activity, view);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(activity);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                EventTracker.getInstance().logMessage(activity, tag + ":onLoggingImpression");
            }
        });
        nativeAd.loadAd();
    }

    private View createView(Activity activity) {
        // Headline and body are joined into one string, e.g. "Play now" and "Free" give "Play
        // nowFree", and DeviceUtils.isAdFiltered decides whether to drop the ad.
        if (nativeAd == null || DeviceUtils.isAdFiltered(activity, nativeAd.getAdHeadline() + nativeAd.getAdBodyText())) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView title = view.findViewById(R.id.ad_title_textview);
        TextView body = view.findViewById(R.id.ad_describe_textview);
        TextView action = view.findViewById(R.id.ad_action_button);
        ViewGroup iconFrame = view.findViewById(R.id.ad_icon_container);
        ViewGroup mediaFrame = view.findViewById(R.id.ad_cover_mediaview);
        // A layout without the title view cannot show the ad. Body, action, icon frame and media
        // frame are each optional.
        if (title == null) {
            return null;
        }
        // Only text views that exist and were filled are made clickable.
        List<View> clickable = new ArrayList<>();
        title.setText(nativeAd.getAdHeadline());
        clickable.add(title);
        if (body != null) {
            body.setText(nativeAd.getAdBodyText());
            clickable.add(body);
        }
        if (action != null) {
            action.setText(nativeAd.getAdCallToAction());
            clickable.add(action);
        }
        // An icon view is always made and passed to registerView, even when the layout has no
        // frame to hold it.
        MediaView icon = new MediaView(activity);
        if (iconFrame != null) {
            iconFrame.addView(icon);
        }
        MediaView media = new MediaView(activity);
        if (mediaFrame != null) {
            // When the layout has a media frame, the static cover image is hidden and the media
            // view takes its place.
            View cover = view.findViewById(R.id.ad_cover_imageview);
            if (cover != null) {
                cover.setVisibility(View.GONE);
            }
            mediaFrame.addView(media);
            mediaFrame.setVisibility(View.VISIBLE);
        }
        registerView(view, media, icon, clickable);
        return view;
    }

    @Override
    public void destroy(Activity activity) {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
