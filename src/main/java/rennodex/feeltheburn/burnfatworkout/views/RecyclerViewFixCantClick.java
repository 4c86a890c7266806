/*
 * Lets a tap that lands while the list is still gliding after a fling go to the row under the
 * finger. The list stops its glide itself and then declines to take the touch, so the child view
 * gets the same ACTION_DOWN.
 */
package rennodex.feeltheburn.burnfatworkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows take a tap while the list still glides after a fling: the touch that
 * stops the glide reaches the row instead of being kept by the list.
 */
public class RecyclerViewFixCantClick extends RecyclerView {

    public RecyclerViewFixCantClick(Context context) {
        super(context);
    }

    public RecyclerViewFixCantClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFixCantClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // This is read before super runs, because super may already change the scroll state for
        // this same event.
        boolean gliding = getScrollState() == SCROLL_STATE_SETTLING;
        boolean intercepted = super.onInterceptTouchEvent(e);
        // Only the first touch during a glide is let through. Moves and later events still go
        // through the normal intercept, so dragging keeps working.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && gliding) {
            stopScroll();
            return false;
        }
        return intercepted;
    }
}
