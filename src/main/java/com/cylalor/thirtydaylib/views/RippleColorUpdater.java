/*
 * On each animation frame, reads the Integer "bgAlpha" property and paints the view's background
 * grey (180, 180, 180) at that alpha; the animator must supply a property with exactly that name.
 */
package com.cylalor.thirtydaylib.views;

import android.animation.ValueAnimator;
import android.graphics.Color;

import java.lang.ref.WeakReference;

// 不持有外部类引用
final class RippleColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final WeakReference viewRef; // 弱引用 View

    RippleColorUpdater(WeakReference ref) {
        this.viewRef = ref;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RippleView view = (RippleView) viewRef.get();
        if (view == null) return;

        int alpha = (Integer) animation.getAnimatedValue("bgAlpha");
        view.setBackgroundColor(Color.argb(alpha, 180, 180, 180));
    }
}
