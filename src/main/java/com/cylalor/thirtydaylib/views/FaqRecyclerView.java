/*
 * A RecyclerView that always measures its height against the largest AT_MOST size, whatever height
 * its parent offers, so it takes its full content height.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class FaqRecyclerView extends RecyclerView {
    /**
     * Scaled touch slop in pixels, read from ViewConfiguration for this context in the
     * constructor.
     */
    private int mTouchSlop;

    public FaqRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FaqRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is the largest MeasureSpec size, with AT_MOST, so the list
        // measures to its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
