/*
 * Builds a native ad view from the first cached promoted app and hands it to the caller's listener
 * at once. load inflates the layout, fills the title and description, attaches CardClickHandler
 * for taps and starts CardImageLoader on its own thread for the cover. The fields keep the
 * listener and the image view for those helpers, and destroy clears them under lock.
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
 * The app's own native card ("s" in native lists): a cached promoted app with its cover image,
 * opening its store page on a tap.
 */
public class NativeCardAd extends AdListenerBase {
    AdListenerBase.AdListener clickListener;
    Bitmap imageBitmap;
    ImageView imageView;

    @Override
    public void load(Activity activity, AdRequest2 request, AdListenerBase.AdListener listener) {
        List<AdItem> items = AdItem.loadCached(activity, true);
        if (items.isEmpty()) {
            listener.onAdLoadFailed(activity, new AdInfo("ZJCard:no cached self ad"));
            return;
        }
        AdItem item = items.get(0);
        // A request can pick its own layout through the "layout_id" extra; the title and
        // description views are optional in it.
        int layoutId = request.getAdRequest().getExtras().getInt("layout_id", R.layout.ad_native_card);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView title = view.findViewById(R.id.ad_title_textview);
        TextView body = view.findViewById(R.id.ad_describe_textview);
        if (title != null) {
            title.setText(item.title);
        }
        if (body != null) {
            body.setText(item.description);
        }
        imageView = view.findViewById(R.id.ad_cover_imageview);
        clickListener = listener;
        view.setOnClickListener(new CardClickHandler(this, item, activity));
        new Thread(new CardImageLoader(this, item, activity)).start();
        // The view is reported before the cover image arrives, so the card first shows without its
        // image.
        listener.onAdLoaded(activity, view);
    }

    @Override
    public void destroy(Activity activity) {
        synchronized (lock) {
            clickListener = null;
            imageView = null;
        }
    }
}
