/*
 * A RelativeLayout header that works through a HeaderCallback. When its layout changes while
 * attached, it reports its size, margins included, to that callback. While attached, it also hands
 * touch interception and offset computation to the callback. setVisibility records the requested
 * value and applies it to the view only while hiddenByCode is false. getVisibility returns the
 * recorded value.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    private HeaderCallback headerCallback;
    /**
     * While true, setVisibility only records the value, so the view's real visibility can differ
     * from what getVisibility reports.
     */
    private boolean hiddenByCode = false;
    private boolean dragging;
    private boolean attached;
    private int offset;
    private boolean headerPinned;
    /**
     * The last value given to setVisibility, starting at 0 (VISIBLE). This is what getVisibility
     * returns.
     */
    private int visibilityState = 0;

    /**
     * The callback the header asks for its offset (given headerPinned), told its outer size after
     * layout, and asked about intercepted touch events.
     */
    private static class HeaderCallback {
        public final int computeOffset(boolean pinned) { throw null; }
        public final void onLayoutChanged(int height, int width) { throw null; }
        public boolean onInterceptEvent(MotionEvent event) { throw null; }
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) { super(context, attrs); }
    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    private int computeHeaderOffset() { headerCallback.computeOffset(headerPinned); throw null; }
    public final int getVisibility() { return visibilityState; }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (attached) {  boolean result = headerCallback.onInterceptEvent(event); throw null;
        }
        dragging = false;
        if (dragging && event.getAction() == 2) { int offsetAmount = computeHeaderOffset(); throw null; }
        // Intercepts when dragging is set; otherwise RelativeLayout decides.
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!changed || !attached) return;
        int totalHeight = 0, totalWidth = 0;
        // Margins are added only when the layout params carry them, so the callback gets the outer
        // size. For example, height 100 with top margin 8 and bottom margin 12 reports 120.
        if (getLayoutParams() instanceof MarginLayoutParams) { MarginLayoutParams margins = (MarginLayoutParams) getLayoutParams(); totalHeight = margins.topMargin + margins.bottomMargin; totalWidth = margins.leftMargin + margins.rightMargin; }
        headerCallback.onLayoutChanged(getHeight() + totalHeight, getWidth() + totalWidth); throw null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (dragging) { int currentOffset = offset; computeHeaderOffset(); throw null;
        }
        return super.onTouchEvent(event);
    }

    public final void setVisibility(int visibility) { visibilityState = visibility; if (!hiddenByCode) { super.setVisibility(visibilityState); } }
}
