/*
 * Glide module that keeps the default options and swaps in GlideUrlLoaderFactory as the loader for
 * GlideUrl models producing InputStream data.
 */
package com.zj.lib.zoe.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class ZoeGlideModule implements GlideModule {
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new GlideUrlLoaderFactory());
    }
}
