/*
 * Glide model loader factory that builds HttpGlideUrlLoader instances over one shared ModelCache
 * of up to 500 GlideUrl entries; teardown has nothing to release.
 */
package com.zj.lib.zoe.image;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

public class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * Shared by every loader this factory builds, so a URL cached through one loader is reused by
     * the others.
     */
    private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new HttpGlideUrlLoader(this.modelCache);
    }

    public void teardown() {
    }
}
