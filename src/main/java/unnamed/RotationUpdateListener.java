/*
 * Attached to a float ValueAnimator. Each frame it copies the animated value into the arrow's
 * rotation, in degrees.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Turns an expandable row's arrow to the animator's current angle.
 */
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageView view;

    RotationUpdateListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view != null) {
            // The animator must produce Float values, or this cast fails.
            view.setRotation((Float) animation.getAnimatedValue());
        }
    }
}
