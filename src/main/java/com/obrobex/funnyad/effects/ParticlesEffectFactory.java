/*
 * Builds the two particle kinds from sizes in dp, each with its own set of dot colours.
 */
package com.obrobex.funnyad.effects;

import android.content.Context;
import android.graphics.Color;

/**
 * The promotion page's two particle kinds: larger warm dots, and smaller light ones.
 */
public class ParticlesEffectFactory {
    private final Context context;

    public ParticlesEffectFactory(Context context) {
        this.context = context;
    }

    public ParticleEffect primary() {
        // The size is cut to whole pixels, e.g. 12 dp at density 1.5 gives 18 px. Each call builds
        // a new provider with its own bitmap cache.
        return new ParticleEffect(new BitmapProvider((int) DisplayUtils.dp2px(context, 12),
                Color.rgb(0xFF, 0x70, 0x43), Color.rgb(0xFF, 0xCA, 0x28), Color.rgb(0xEF, 0x53, 0x50)));
    }

    public ParticleEffect secondary() {
        return new ParticleEffect(new BitmapProvider((int) DisplayUtils.dp2px(context, 6),
                Color.rgb(0x4F, 0xC3, 0xF7), Color.rgb(0xAE, 0xD5, 0x81)));
    }
}
