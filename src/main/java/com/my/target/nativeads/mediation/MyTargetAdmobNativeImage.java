/*
 * Adapts an ImageData to the NativeAd.Image type by wrapping its bitmap, if present, in a
 * BitmapDrawable tied to the given Resources and parsing its URL into a Uri, both fixed at
 * construction.
 */
package com.my.target.nativeads.mediation;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;
import com.my.target.nativeads.models.ImageData;

public class MyTargetAdmobNativeImage extends NativeAd.Image {
    private Drawable drawable;
    private final Uri uri;

    public MyTargetAdmobNativeImage(ImageData imageData, Resources resources) {
        // With no bitmap the drawable stays null, so getDrawable returns null and only the Uri
        // describes the image.
        if (imageData.getBitmap() != null) {
            this.drawable = new BitmapDrawable(resources, imageData.getBitmap());
        }
        this.uri = Uri.parse(imageData.getUrl());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public double getScale() {
        // The scale is always 1.0, whatever the bitmap's size.
        return 1.0d;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }
}
