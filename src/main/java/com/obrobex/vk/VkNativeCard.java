/*
 * Loads an SDK NativeAd and renders it into an inflated card view that is handed to the mediation
 * listener. load checks its input and picks the default layout or the layout_id parameter. It then
 * creates the NativeAd with images loaded automatically and video not, and attaches an anonymous
 * listener. When the banner arrives, createView fills in the text and icon, adds a MediaAdView and
 * registers the clickable children with the SDK. A null view, for example when the text is
 * filtered, is reported as a load failure. destroy detaches the listener and drops the reference.
 */
package com.obrobex.vk;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.target.common.models.ImageData;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest;
import unnamed.AdRequest2;
import unnamed.DeviceUtils;
import unnamed.EventTracker;

public class VkNativeCard extends AdListenerBase {

    /**
     * Layout that createView inflates; it is replaced only when the slot has params, otherwise it
     * keeps its previous value.
     */
    int layoutId = R.layout.ad_native_card;
    AdRequest adSlot;
    /**
     * Set by load and cleared by destroy; createView reads the banner from here.
     */
    NativeAd nativeAd;

    @Override
    public void load(Activity activity, AdRequest2 adSlot, final AdListenerBase.AdListener listener) {

        EventTracker.getInstance().logMessage(activity,"VKNativeCard:load");
        if (activity == null || adSlot == null
                || adSlot.getAdRequest() == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException(
                        "VKNativeCard:Please check MediationListener is right.");
            } else {
                listener.onAdLoadFailed(activity, new AdInfo(
                        "VKNativeCard:Please check params is right."));
            }
            return;
        }
        VkAdapter.init(activity);
        try {

            this.adSlot = adSlot.getAdRequest();
            // The default card layout is passed as the fallback for a missing layout_id.
            if (this.adSlot.getParams()!=null) {
                layoutId = this.adSlot.getParams().getInt("layout_id", R.layout.ad_native_card);
            }
            // The slot id must be a numeric string; a NumberFormatException lands in the catch
            // below and is reported as a load failure.
            int slotId = Integer.parseInt(this.adSlot.getId());
            nativeAd = new NativeAd(slotId, activity.getApplicationContext());
            // Images load automatically along with the banner; video is not preloaded.
            nativeAd.setAutoLoadImages(true);
            nativeAd.setAutoLoadVideo(false);
            nativeAd.setListener(new NativeAd.NativeAdListener() {
                @Override
                public void onLoad(NativePromoBanner vkADData, @NonNull NativeAd nativeAd) {
                    if (listener != null) {
                        View cardView = createView(activity);
                        // Null comes from a destroyed ad, from filtered text, or from an exception
                        // thrown before the layout was inflated.
                        if(cardView == null){
                            listener.onAdLoadFailed(activity, new AdInfo("VKNativeCard:NoAd"));
                        }
                        else {
                            listener.onAdLoaded(activity, cardView);
                        }
                    }
                    EventTracker.getInstance().logMessage(activity, "VKNativeCard:onLoad");
                }

                @Override
                public void onNoAd(String reason, @NonNull NativeAd nativeAd) {
                    if (listener != null) {
                        listener.onAdLoadFailed(activity, new AdInfo(
                                "VKNativeCard:onNoAd:" + reason));
                    }

                    EventTracker.getInstance().logMessage(activity, "VKNativeCard:onNoAd");
                }

                @Override
                public void onClick(@NonNull NativeAd nativeAd) {

                    // No null check is needed here because load has already rejected a null
                    // listener.
                    listener.onAdClicked(activity);
                    EventTracker.getInstance().logMessage(activity, "VKNativeCard:onClick");
                }

                @Override
                public void onShow(@NonNull NativeAd nativeAd) {
                    EventTracker.getInstance().logMessage(activity,"VKNativeCard:onShow");
                }

                // The three video callbacks are left empty; video autoload is turned off above.
                @Override
                public void onVideoPlay(@NonNull NativeAd nativeAd) {

                }

                @Override
                public void onVideoPause(@NonNull NativeAd nativeAd) {

                }

                @Override
                public void onVideoComplete(@NonNull NativeAd nativeAd) {

                }
            });
            nativeAd.load();
        } catch (Throwable e) {
            // The listener is non-null here because load returned or threw earlier when it was
            // null.
            listener.onAdLoadFailed(activity, new AdInfo("VKNativeCard:load exception, please check log"));
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }

    /**
     * Synchronized with destroy so nativeAd cannot be cleared partway through building the view.
     */
    private synchronized View createView(Context context) {
        if (nativeAd == null) return null;
        View adView = null;
        try {
            NativePromoBanner bannerData = nativeAd.getBanner();
            // Title and description are joined with no separator and checked as one string; a
            // match drops the whole ad.
            if (DeviceUtils.isAdFiltered(context, bannerData.getTitle() + bannerData.getDescription())) {
                return null;
            }
            // Inflated with no parent, so the layout params of the root view stay unapplied until
            // the listener's host attaches it.
            adView = LayoutInflater.from(context).inflate(layoutId, null);
            TextView titleTextView = adView.findViewById(R.id.ad_title_textview);
            TextView describeTextView = adView.findViewById(R.id.ad_describe_textview);
            Button ctaButton = adView.findViewById(R.id.ad_action_button);
            ImageView iconImageView = adView.findViewById(R.id.ad_icon_imageview);
            ImageView coverImageView = adView.findViewById(R.id.ad_cover_imageview);
            // The static cover is hidden, and the MediaAdView added below goes into the visible
            // media container in its place.
            coverImageView.setVisibility(View.GONE);
            LinearLayout mediaView = adView.findViewById(R.id.ad_cover_mediaview);
            mediaView.setVisibility(View.VISIBLE);

            titleTextView.setText(bannerData.getTitle());
            describeTextView.setText(bannerData.getDescription());
            ctaButton.setText(bannerData.getCtaText());

            ImageData icon = bannerData.getIcon();
            // With no icon, the icon view keeps whatever the layout gives it.
            if (icon != null) {
                NativeAd.loadImageToView(icon, iconImageView);
            }

            MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(context);
            mediaView.addView(mediaAdView);

            // These five children become clickable through the SDK; the root card view is passed
            // separately as the registered view.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleTextView);
            clickableViews.add(describeTextView);
            clickableViews.add(ctaButton);
            clickableViews.add(iconImageView);
            clickableViews.add(mediaAdView);

            nativeAd.registerView(adView, clickableViews);


        } catch (Throwable e) {
            EventTracker.getInstance().logThrowable(context, e);
        }
        // If an exception is thrown after inflation, the partly filled view is still returned and
        // treated as a loaded ad.
        return adView;
    }

    /**
     * After this, SDK callbacks no longer reach the mediation listener, and a later createView
     * returns null.
     */
    @Override
    public synchronized void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                nativeAd.setListener(null);
                nativeAd = null;
            }
        } catch (Throwable e) {
            EventTracker.getInstance().logThrowable(activity, e);
        }
    }
}
