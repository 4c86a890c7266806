/*
 * Reduces the three-method view animation listener to one abstract end hook. Start and repeat
 * events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * A view animation's listener that needs only its end: onFinish runs when the animation ends.
 */
public abstract class AnimationCallback implements Animation.AnimationListener {
    public abstract void onFinish();

    /**
     * Left empty, so subclasses cannot observe the start.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onFinish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
