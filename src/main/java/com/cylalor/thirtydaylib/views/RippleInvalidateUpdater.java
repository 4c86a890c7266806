/*
 * Asks for a redraw of the weakly held RippleView on every animation frame through postInvalidate,
 * and does nothing once the view has been collected.
 */
package com.cylalor.thirtydaylib.views;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

// 不持有外部类引用
final class RippleInvalidateUpdater implements ValueAnimator.AnimatorUpdateListener {
    final WeakReference viewRef; // 弱引用 View

    RippleInvalidateUpdater(WeakReference ref) {
        this.viewRef = ref;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RippleView view = (RippleView) viewRef.get();
        if (view == null) return;

        view.postInvalidate();
    }
}
