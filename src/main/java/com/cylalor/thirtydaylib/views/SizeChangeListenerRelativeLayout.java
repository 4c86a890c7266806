/*
 * A RelativeLayout that calls its listener after the framework's size handling. The callback
 * carries no sizes, so the listener reads them from the view.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener each time its size changes (the first layout included).
 */
public class SizeChangeListenerRelativeLayout extends RelativeLayout {
    private OnSizeChangeListener listener;

    public interface OnSizeChangeListener {
        void onSizeChanged();
    }

    public SizeChangeListenerRelativeLayout(Context context) {
        super(context);
    }

    public SizeChangeListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is skipped while either side is 0, for instance a layout collapsed to zero
        // height.
        if (listener != null && w > 0 && h > 0) {
            listener.onSizeChanged();
        }
    }
}
