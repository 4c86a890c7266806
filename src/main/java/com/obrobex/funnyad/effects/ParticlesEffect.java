/*
 * Is its own ValueAnimator, running from 0 to 1 over 3000 ms, for the particles the source splits
 * the rect into. draw paints each particle at the current animated fraction. release stops the
 * animation and drops the particles, after which draw does nothing.
 */
package com.obrobex.funnyad.effects;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import unnamed.Particle;
import unnamed.ParticleProvider;

/**
 * An animation of particles over a rect: the source splits the rect into particles, and each frame
 * moves and draws them.
 */
public class ParticlesEffect extends ValueAnimator {
    private final Paint paint;
    private Particle[] particles;

    public ParticlesEffect(ParticleProvider source, Rect rect, Paint paint) {
        this.paint = paint;
        this.particles = source.splitRect(rect);
        setFloatValues(0f, 1f);
        setDuration(3000);
    }

    public void draw(Canvas canvas) {
        // Read once into a local, so a release during drawing cannot null the array in the middle
        // of the loop.
        Particle[] current = particles;
        if (current == null) {
            return;
        }
        float percent = getAnimatedFraction();
        for (Particle particle : current) {
            particle.drawFrame(canvas, paint, percent);
        }
    }

    public void release() {
        cancel();
        removeAllUpdateListeners();
        particles = null;
    }
}
