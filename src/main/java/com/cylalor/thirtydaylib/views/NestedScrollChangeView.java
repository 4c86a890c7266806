/*
 * A NestedScrollView that passes each scroll change to one optional listener, with the new and
 * previous offsets unchanged. The base class handles the change first. Setting a new listener
 * replaces the old one, and null removes it.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollChangeView extends NestedScrollView {
    private OnScrollChangedListener scrollListener;

    public interface OnScrollChangedListener {
        void onScrollChanged2(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public NestedScrollChangeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedScrollChangeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Only calls NestedScrollView and adds nothing for over-scroll.
     */
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The base handling runs first, so the listener sees the view already at scrollY.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged2(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
