/*
 * A ScrollView that remembers where each gesture began. On the first page it declines to intercept
 * moves that are more horizontal than vertical, which leaves them to the enclosing pager. On other
 * pages it behaves as a plain ScrollView.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView on a pager's page. Once set as the first page (setFirestPage), it leaves sideways drags to the
 * pager and takes only the vertical ones.
 */
public class ScrollViewWithViewPager extends ScrollView {
    private boolean firstPage;
    private float downX;
    private float downY;

    public ScrollViewWithViewPager(Context context) {
        super(context);
    }

    public ScrollViewWithViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirestPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Down always reaches super below as well, so the ScrollView keeps its own gesture
        // tracking.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (firstPage && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
