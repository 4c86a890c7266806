/*
 * Stand-in for the auto_fit_textview library's AutoResizeTextView (com.lb:auto_fit_textview is not served here):
 * a TextView whose text shrinks, from the size it was given down to a floor of 8sp, until each line fits the
 * view's width.
 */
package com.lb.auto_fit_textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    private final float maxTextSize;
    private final float minTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    /**
     * The size drops 1 px per try until the widest line, split only at '\n', fits the width. The
     * library's view also fits the text to the view's height and allows for wrapped lines; this
     * one does neither.
     */
    private void fitText(int viewWidth) {
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && widestLine(paint) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float widestLine(TextPaint paint) {
        float widest = 0;
        for (String line : getText().toString().split("\n")) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }
}
