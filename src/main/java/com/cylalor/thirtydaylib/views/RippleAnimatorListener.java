/*
 * Drives one ripple pass of a weakly held RippleView. On start the background alpha fades from 0
 * to 64 unless RippleView.skipBackgroundAnimation is set. On end it fades back, the radius resets
 * to 0, and repeatTask is posted to run after 1000 ms. Once repeatCount reaches 3, that pending
 * task is removed, the task and count are reset, and the view is detached from its parent.
 */
package com.cylalor.thirtydaylib.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

// 不持有外部类引用
final class RippleAnimatorListener extends AnimatorListenerAdapter {
    final WeakReference viewRef; // 弱引用 View

    RippleAnimatorListener(WeakReference ref) {
        this.viewRef = ref;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RippleView view = (RippleView) viewRef.get();
        if (view == null) return;

        if (RippleView.skipBackgroundAnimation) {
            return;
        }
        RippleView.animateBackgroundAlpha(view, 0, 64);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RippleView rippleView = (RippleView) viewRef.get();

        if (rippleView == null) return;

        if (!RippleView.skipBackgroundAnimation) {
            RippleView.animateBackgroundAlpha(rippleView, 64, 0);
        }
        rippleView.setRadius(0f);
        rippleView.postInvalidate();
        // Posted before the limit check, so the check below can cancel this same pending run.
        rippleView.postDelayed(rippleView.repeatTask, 1000);

        if (rippleView.repeatCount >= 3 && rippleView.repeatTask != null) {
            rippleView.removeCallbacks(rippleView.repeatTask);
            rippleView.repeatTask = null;
            rippleView.repeatCount = 0;
            ViewParent parent = rippleView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rippleView);
            }
        }
    }
}
