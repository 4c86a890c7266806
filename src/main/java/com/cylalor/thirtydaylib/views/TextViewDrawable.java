/*
 * Text view whose compound drawables can be given explicit pixel sizes from XML attributes, one
 * width and height per side. Drawables can also be shifted toward the first line or the left edge
 * instead of being centred. readAttributes loads the sizes once, and setDrawableBounds turns a
 * side index and size into bounds. applyCompoundBounds, run from onSizeChanged, re-bounds every
 * current compound drawable once the view width is known and sets them again so the text view uses
 * the new bounds.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylalor.thirtydaylib.R;

public class TextViewDrawable extends AppCompatTextView {
    private int leftWidth;
    private int topWidth;
    private int rightWidth;
    private int bottomWidth;
    private int leftHeight;
    private int topHeight;
    private int rightHeight;
    private int bottomHeight;
    private int viewWidth;
    private int viewHeight;
    private boolean mounted;
    /**
     * True by default. When false, the left and right drawables move up toward the first line and
     * the top drawable moves toward the left edge.
     */
    private boolean alignCenter;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.alignCenter = true;
        this.mounted = false;
        this.readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // A missing size attribute reads as 0, which setDrawableBounds treats as the drawable's
        // intrinsic size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
        this.leftWidth = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftWidth, 0);
        this.topWidth = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopWidth, 0);
        this.rightWidth = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightWidth, 0);
        this.bottomWidth = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomWidth, 0);
        this.leftHeight = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftHeight, 0);
        this.topHeight = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopHeight, 0);
        this.rightHeight = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightHeight, 0);
        this.bottomHeight = a.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomHeight, 0);
        this.alignCenter = a.getBoolean(R.styleable.TextViewDrawable_isAliganCenter, true);

        a.recycle();
    }

    private void setDrawableBounds(Drawable drawable, int index, int width, int height) {
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }

        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }

        int left;
        int right;
        int top;
        int bottom;
        int dLeftWidth;
        // The index follows getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. Bounds
        // are offsets from where TextView itself places each drawable.
        switch (index) {
            case 0:
                left = 0;
                right = left + width;
                if (this.alignCenter) {
                    top = 0;
                } else {
                    dLeftWidth = this.getLineHeight() / 2;
                    // TextView centres a side drawable vertically, so this moves it up by
                    // (lineCount - 1) / 2 lines; line height 40 and 3 lines give top = -60 + 20 =
                    // -40.
                    top = -this.getLineCount() * this.getLineHeight() / 2 + dLeftWidth;
                }

                bottom = top + height;
                drawable.setBounds(left, top, right, bottom);
                break;
            case 1:
                if (this.alignCenter) {
                    left = 0;
                } else {
                    dLeftWidth = width / 2;
                    // Shifts the top drawable left of its centred position: view width 300 and
                    // drawable width 40 give left = -150 + 20 = -130. viewWidth is 0 until
                    // onSizeChanged runs, which is why onSizeChanged reapplies the bounds.
                    left = -this.viewWidth / 2 + dLeftWidth;
                }

                right = left + width;
                top = 0;
                bottom = top + height;
                drawable.setBounds(left, top, right, bottom);
                break;
            case 2:
                if (this.alignCenter) {
                    dLeftWidth = 0;
                } else {
                    dLeftWidth = this.getLineHeight() / 2;
                    dLeftWidth = -this.getLineCount() * this.getLineHeight() / 2 + dLeftWidth;
                }

                top = dLeftWidth;
                left = 0;
                right = left + width;
                bottom = top + height;
                drawable.setBounds(left, top, right, bottom);
                break;
            default:
                // Index 3 (the bottom drawable) and any other index get empty bounds, so nothing
                // is drawn for them.
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
                drawable.setBounds(left, top, right, bottom);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.applyCompoundBounds();
    }

    public void setLeftDrawable(Drawable drawable) {
        // A null drawable skips sizing. Either way the top, right and bottom drawables are
        // cleared, because setCompoundDrawables replaces all four.
        if (drawable != null) {
            this.setDrawableBounds(drawable, 0, this.leftWidth, this.leftHeight);
        }

        this.setCompoundDrawables(drawable, null, null, null);
    }

    private void applyCompoundBounds() {
        Drawable[] drawables = this.getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        Drawable topDrawable = drawables[1];
        Drawable rightDrawable = drawables[2];
        Drawable bottomDrawable = drawables[3];
        if (leftDrawable != null) {
            this.setDrawableBounds(leftDrawable, 0, this.leftWidth, this.leftHeight);
        }

        if (topDrawable != null) {
            this.setDrawableBounds(topDrawable, 1, this.topWidth, this.topHeight);
        }

        if (rightDrawable != null) {
            this.setDrawableBounds(rightDrawable, 2, this.rightWidth, this.rightHeight);
        }

        if (bottomDrawable != null) {
            this.setDrawableBounds(bottomDrawable, 3, this.bottomWidth, this.bottomHeight);
        }

        // Setting the drawables again makes TextView read the new bounds; unlike the
        // intrinsic-bounds variant, setCompoundDrawables keeps the bounds as given.
        this.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }
}
