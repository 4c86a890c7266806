package unnamed;

import android.animation.Animator;

/**
 * An animator listener for the end of an animation only.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    public abstract void onEnd();

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
