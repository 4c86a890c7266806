package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollChangeView extends NestedScrollView {
    private OnScrollChangedListener scrollListener;

    public interface OnScrollChangedListener {
        void onScrollChanged2(int i, int i2, int i3, int i4);
    }

    public NestedScrollChangeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedScrollChangeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    protected void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        super.onOverScrolled(i, i2, z, z2);
    }

    protected void onScrollChanged(int i, int i2, int i3, int i4) {
        // Forwards each scroll change after the base class has handled it; with no listener only
        // the base behaviour runs.
        super.onScrollChanged(i, i2, i3, i4);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged2(i, i2, i3, i4);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
