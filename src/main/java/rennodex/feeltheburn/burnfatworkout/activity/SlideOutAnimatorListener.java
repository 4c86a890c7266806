/*
 * Animator listener run at the end of the tip's slide-out; it reaches the tip through the
 * SlideOutRunnable's activity.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the tip once it has slid out.
 */
class SlideOutAnimatorListener extends AnimatorListenerAdapter {
    final SlideOutRunnable runnable;

    SlideOutAnimatorListener(SlideOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's animator keeps its listener, so it is dropped before the tip slides in again.
        runnable.activity.tipLayout.animate().setListener(null);
        // GONE also frees the tip's layout space once it is out of view.
        runnable.activity.tipLayout.setVisibility(View.GONE);
    }
}
