/*
 * FunnyAdView calls drawFrame for each effect after its children, passing its loop progress from 0
 * to 1.
 */
package com.obrobex.funnyad.effects;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One shape of an effect, drawn frame by frame; percent is the animation's progress.
 */
public interface Effect {
    void drawFrame(Canvas canvas, Paint paint, float percent);
}
