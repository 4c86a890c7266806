/*
 * Narrows the adapter to one abstract end hook, and every other animator callback keeps the
 * adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for the end of an animation only.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
    public abstract void onEnd();

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator also ends, so this runs after a cancel too.
        onEnd();
    }
}
