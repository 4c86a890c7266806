/*
 * Holds a list of ParticlesEffect animators, starts and stops them together, and draws them all in
 * onDraw. Each running effect calls the shared redraw listener on every frame, which asks for the
 * next draw. All methods are synchronized on the view, so the list is not changed while it is
 * being drawn.
 */
package com.obrobex.funnyad.effects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws particle effects over the views below it, while started.
 */
public class ParticlesView extends View {
    private final List<ParticlesEffect> effects = new ArrayList<>();
    private final ValueAnimator.AnimatorUpdateListener redraw = animation -> postInvalidateOnAnimation();

    public ParticlesView(Context context) {
        super(context);
    }

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setEffects(List<ParticlesEffect> effects) {
        this.effects.clear();
        // Copies the given effects into its own list; the caller's list is not kept.
        this.effects.addAll(effects);
    }

    public synchronized void start() {
        for (ParticlesEffect effect : effects) {
            // The redraw listener ties each frame of the effect to a redraw of this view.
            effect.addUpdateListener(redraw);
            effect.start();
        }
    }

    public synchronized void stop() {
        for (ParticlesEffect effect : effects) {
            // Removing redraw before cancel keeps a stopped effect from asking for more frames.
            effect.removeUpdateListener(redraw);
            effect.cancel();
        }
    }

    public synchronized void release() {
        // Only empties the list; the effects themselves are neither stopped nor released.
        effects.clear();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ParticlesEffect effect : effects) {
            effect.draw(canvas);
        }
    }
}
