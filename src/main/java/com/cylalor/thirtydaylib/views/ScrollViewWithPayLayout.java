/*
 * Keeps drags inside this scroll view when it is nested in another scrolling parent, and lets the
 * parent take over only when a clearly vertical drag pushes past this view's top or bottom edge.
 * On touch-down it stops the parent from intercepting. On each move it compares the change since
 * the previous event and may release the parent. Normal ScrollView handling then runs for every
 * event.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollViewWithPayLayout extends ScrollView {
    private int touchSlop;
    private int lastTouchX;
    private int lastTouchY;


    private boolean firstPage;
    private boolean lastPage;


    public ScrollViewWithPayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewWithPayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used so that this view's own scrolling does not shift the
        // deltas.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;

                //一开始就禁止父scrollview滚动
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is horizontal only if the x change beats the y change by more than 10
                // pixels, and vertical only in the reverse case; near-diagonal moves change
                // nothing. Example: last (100,200), now (103,230): dx 3, dy 30 > 3+10, so the move
                // is vertical.
                if (Math.abs(x - lastTouchX) > 10 + Math.abs(y - lastTouchY)) { //左右
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(y - lastTouchY) > Math.abs(x - lastTouchX) + 10) {  //上下
                    if (y > lastTouchY) {
                        //有控件已经滑动到顶部不再滚动
                        if (getScrollY() == 0) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {//有控件已经滑动到底部不再滚动
                        // The finger is moving up and the scroll offset plus this view's height
                        // has reached the first child's height, so the bottom is showing. This
                        // relies on a child being attached.
                        if (getScrollY() + getMeasuredHeight() >= getChildAt(0).getHeight()) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                // These are updated on every move, so deltas compare consecutive events rather
                // than measuring from touch-down.
                lastTouchX = x;
                lastTouchY = y;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setFirestPage(boolean indexPage) {
        this.firstPage = indexPage;
    }

    public void setLastPage(boolean equals) {
        this.lastPage = equals;
    }
}
