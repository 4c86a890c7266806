/*
 * Stand-in for myTarget's NativePromoBanner, 5.x API (the myTarget SDK is not served here): the placeholder
 * native ad's texts and icon.
 */
package com.my.target.nativeads.banners;

import android.graphics.Color;

import com.my.target.common.models.ImageData;

/**
 * These texts and the icon are fixed here, while myTarget fills them from the loaded ad.
 */
public final class NativePromoBanner {
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    public String getCtaText() {
        return "Open";
    }

    public ImageData getIcon() {
        return new ImageData(Color.GRAY);
    }
}
