/*
 * Stand-in for myTarget's NativeAd, 5.x API (the myTarget SDK is not served here). Each load is answered, on the
 * main looper, with one placeholder NativePromoBanner; a tap on a registered view is a click.
 */
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdActivity;
import com.my.target.common.models.ImageData;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public final class NativeAd {
    private NativeAdListener listener;
    private NativePromoBanner banner;

    public NativeAd(int slotId, Context context) {
    }

    public void setAutoLoadImages(boolean autoLoad) {
    }

    public void setAutoLoadVideo(boolean autoLoad) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdActivity.post(new Runnable() {
            @Override
            public void run() {
                // Every load succeeds and onNoAd is never sent, unlike myTarget's network load;
                // with no listener no banner is made, so getBanner stays null.
                if (listener != null) {
                    banner = new NativePromoBanner();
                    listener.onLoad(banner, NativeAd.this);
                }
            }
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void registerView(View adView, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NativeAd.this);
                }
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
        // This reports onShow as soon as the view is registered, while myTarget reports a show
        // only once the ad is seen on screen.
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public static void loadImageToView(ImageData imageData, ImageView imageView) {
        imageView.setImageDrawable(new android.graphics.drawable.ColorDrawable(imageData.getColor()));
    }

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
