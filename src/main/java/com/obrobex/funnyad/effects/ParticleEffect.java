/*
 * Wraps a BitmapProvider so that ParticlesEffectFactory can hand out particle kinds carrying their
 * dot images.
 */
package com.obrobex.funnyad.effects;

/**
 * One kind of particle: the images its particles show.
 */
public class ParticleEffect {
    private final BitmapProvider bitmaps;

    public ParticleEffect(BitmapProvider bitmaps) {
        this.bitmaps = bitmaps;
    }

    public BitmapProvider getBitmaps() {
        return bitmaps;
    }
}
