/*
 * Stand-in for myTarget's NativeViewsFactory, 5.x API (the myTarget SDK is not served here).
 */
package com.my.target.nativeads.factories;

import android.content.Context;

import com.my.target.nativeads.views.MediaAdView;

public final class NativeViewsFactory {
    public static MediaAdView getMediaAdView(Context context) {
        return new MediaAdView(context);
    }
}
