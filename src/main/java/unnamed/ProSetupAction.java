/*
 * Base for one animation step: subclasses put the step in onAction, and as an animator listener it
 * runs when the animation ends, including after a cancel, since a cancelled animator also reports
 * its end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * One step of the setup success animation: onAction starts it when the animation before it ends.
 */
public abstract class ProSetupAction extends AnimatorListenerAdapter {
    public abstract void onAction();

    @Override
    public void onAnimationEnd(Animator animation) {
        onAction();
    }
}
