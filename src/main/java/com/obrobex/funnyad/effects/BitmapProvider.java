/*
 * Makes each colour's dot bitmap the first time getBitmap asks for it, then keeps returning that
 * same bitmap.
 */
package com.obrobex.funnyad.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The images an effect's particles show: plain dots, one per colour, made on first use.
 */
public class BitmapProvider {
    private final int sizePx;
    private final int[] colors;
    private final Bitmap[] bitmaps;

    public BitmapProvider(int sizePx, int... colors) {
        // Sizes below 1 are raised to 1, since a bitmap needs a positive size.
        this.sizePx = Math.max(1, sizePx);
        this.colors = colors;
        this.bitmaps = new Bitmap[colors.length];
    }

    public int getCount() {
        return colors.length;
    }

    public synchronized Bitmap getBitmap(int index) {
        // Out-of-range indices are clamped, e.g. with three colours -2 gives 0 and 5 gives 2.
        int i = Math.max(0, Math.min(index, colors.length - 1));
        if (bitmaps[i] == null) {
            Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colors[i]);
            // A circle of radius sizePx/2, centred in the square, fills it edge to edge.
            new Canvas(bitmap).drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint);
            bitmaps[i] = bitmap;
        }
        return bitmaps[i];
    }
}
