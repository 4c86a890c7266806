/*
 * Shows the first cached promoted app in an inflated layout, without requiring a cover file. load
 * fills the text views and attaches a BannerClickHandler. It then starts background loaders for
 * the icon and, when possible, the cover, and reports the view as loaded without waiting for them.
 * The fields are shared with those helpers, and destroy clears the listener and views under lock.
 */
package com.obrobex.zjad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.AdInfo;
import unnamed.AdListenerBase;
import unnamed.AdRequest2;

/**
 * The app's own banner ("s" in banner lists): a cached promoted app with its icon (and cover when
 * the layout has one), opening its store page on a tap.
 */
public class BannerCardAd extends AdListenerBase {
    AdListenerBase.AdListener clickListener;
    Bitmap coverBitmap;
    Bitmap iconBitmap;
    ImageView coverView;
    ImageView iconView;

    @Override
    public void load(Activity activity, AdRequest2 request, AdListenerBase.AdListener listener) {
        // An empty list fails the request, whether nothing is cached or nothing passes AdItem's
        // checks.
        List<AdItem> items = AdItem.loadCached(activity, false);
        if (items.isEmpty()) {
            listener.onAdLoadFailed(activity, new AdInfo("ZJBanner:no cached self ad"));
            return;
        }
        AdItem item = items.get(0);
        // The request's "layout_id" extra picks the layout; the native banner layout is the
        // default.
        int layoutId = request.getAdRequest().getExtras().getInt("layout_id", R.layout.ad_native_banner);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView title = view.findViewById(R.id.ad_title_textview);
        TextView body = view.findViewById(R.id.ad_describe_textview);
        // Title and body views are both optional in the layout.
        if (title != null) {
            title.setText(item.title);
        }
        if (body != null) {
            body.setText(item.description);
        }
        iconView = view.findViewById(R.id.ad_icon_imageview);
        coverView = view.findViewById(R.id.ad_cover_imageview);
        clickListener = listener;
        view.setOnClickListener(new BannerClickHandler(this, item, activity));
        new Thread(new BannerIconLoader(this, item, activity)).start();
        // The cover is loaded only when the layout has a cover view and the cover file exists,
        // since loadCached was asked not to check for it.
        if (coverView != null && new java.io.File(item.imagePath).isFile()) {
            new Thread(new BannerCoverLoader(this, item, activity)).start();
        }
        // Reported without waiting for the icon and cover threads to finish.
        listener.onAdLoaded(activity, view);
    }

    @Override
    public void destroy(Activity activity) {
        synchronized (lock) {
            clickListener = null;
            iconView = null;
            coverView = null;
        }
    }
}
