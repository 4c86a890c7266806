/*
 * Forwards each frame value of a ValueAnimator to the owning LottieView's progressListener as a
 * float, skipping the frame when no listener is set or the animator is null.
 */
package com.obrobex.baseadlib.view;

import android.animation.ValueAnimator;

class LottieViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LottieView view;

    LottieViewUpdateListener(LottieView lottieView) {
        this.view = lottieView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.view.progressListener != null && valueAnimator != null) {
            this.view.progressListener.onProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }
}
