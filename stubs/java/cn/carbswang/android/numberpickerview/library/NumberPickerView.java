/*
 * Stand-in for the NumberPickerView library's picker (cn.carbswang.android:NumberPickerView is not served here):
 * a plain vertical picker that shows the value between its neighbours. Values run from min to max; with
 * displayed values set, value v shows displayedValues[v - min]. A tap above the middle picks the previous value,
 * below it the next, and the listener hears the change; setting the value in code tells no listener.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set reaches only the View base class; the library's picker also reads its own
     * styled attributes from it, such as colours and shown count.
     */
    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        clampValue();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        clampValue();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        this.value = value;
        clampValue();
    }

    public int getValue() {
        return value;
    }

    public void setContentTextTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private void clampValue() {
        if (minValue <= maxValue) {
            value = Math.max(minValue, Math.min(maxValue, value));
        }
        invalidate();
    }

    private String textOf(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (textSize * 1.8f);
        setMeasuredDimension(resolveSize((int) (textSize * 4), widthMeasureSpec),
                resolveSize(rowHeight * 3 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float rowHeight = getHeight() / 3f;
        for (int row = -1; row <= 1; row++) {
            int v = value + row;
            if (v < minValue || v > maxValue) {
                continue;
            }
            paint.setTextSize(row == 0 ? textSize : textSize * 0.8f);
            paint.setColor(row == 0 ? Color.rgb(0x21, 0x21, 0x21) : Color.rgb(0x9E, 0x9E, 0x9E));
            float y = rowHeight * (row + 1.5f) - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(textOf(v), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only the release of a tap moves the value, by one step; the library's picker also
        // follows drags and flings across several values.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float third = getHeight() / 3f;
            int step = event.getY() < third ? -1 : event.getY() > 2 * third ? 1 : 0;
            int newValue = value + step;
            if (step != 0 && newValue >= minValue && newValue <= maxValue) {
                int oldValue = value;
                value = newValue;
                invalidate();
                if (listener != null) {
                    listener.onValueChange(this, oldValue, newValue);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
