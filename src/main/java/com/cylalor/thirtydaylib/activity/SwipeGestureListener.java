/*
 * Turns horizontal flings on the ActionPreviewActivity preview into next or previous actions;
 * scroll, tap and press callbacks are left inert.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cylalor.thirtydaylib.utils.DensityUtils;

class SwipeGestureListener implements GestureDetector.OnGestureListener {
    final ActionPreviewActivity activity;
    /**
     * Compared directly against GestureDetector velocity, which is in pixels per second, so it is
     * not scaled by density.
     */
    private float minVelocity = 50;
    /**
     * In dp; converted to pixels on each fling.
     */
    private float maxDistance = 100;

    SwipeGestureListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling that drifts more than 100dp vertically is not treated as a swipe and is reported
        // as unhandled.
        if (Math.abs(e1.getY() - e2.getY()) > ((float) DensityUtils.dpToPx(this.activity, this.maxDistance))) {
            return false;
        }
        // A leftward fling shows the next action; for example, x going from 300 to 100 at
        // velocityX -800 exceeds 50. A rightward fling shows the previous one. Slower flings are
        // still consumed.
        if (e1.getX() > e2.getX() && Math.abs(velocityX) > this.minVelocity) {
            this.activity.showNextAction();
        }
        if (e1.getX() < e2.getX() && Math.abs(velocityX) > this.minVelocity) {
            this.activity.showPreviousAction();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
