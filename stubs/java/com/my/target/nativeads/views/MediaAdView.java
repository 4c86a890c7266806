/*
 * Stand-in for myTarget's MediaAdView, 5.x API (the myTarget SDK is not served here): the native ad's media,
 * here the grey placeholder labelled "Ad".
 */
package com.my.target.nativeads.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;

public class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
        // This is always a grey placeholder 120 dp tall, where myTarget's view shows the ad's
        // image or video.
        addView(AdActivity.placeholder(context, Color.GRAY), new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (120 * context.getResources().getDisplayMetrics().density)));
    }
}
