/*
 * A ViewPager whose interception and own touch handling both pass through isBlocked. That check
 * records x on finger-down and then, while sliding left is off, turns away every move that lies
 * left of that point, so the pager never drags towards the next page.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The setup flows' pager. While sliding left is off, a swipe cannot move on to the next page (the Next button,
 * which checks the page, does that); swiping back stays possible.
 */
public class SMViewPager extends ViewPager {
    private boolean canSlideLeft = true;
    private float downX;

    public SMViewPager(Context context) {
        super(context);
    }

    public SMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSlideLeft(boolean canSlideLeft) {
        this.canSlideLeft = canSlideLeft;
    }

    private boolean isBlocked(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        // Each move is compared with the down point, not with the last move. A finger that first
        // goes right and then comes back past its start is blocked from then on. Up and cancel
        // always pass.
        return !canSlideLeft && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() < downX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false for a blocked move keeps the pager both from taking the gesture away
        // from its children and from dragging itself.
        return !isBlocked(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isBlocked(event) && super.onTouchEvent(event);
    }
}
