/*
 * Hides the detail view when its fade animation ends; onAnimationEnd also runs after a cancel, so
 * a cancelled fade still leaves the view GONE and taking no layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Removes a closed detail from the layout once its fade ends.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final View detail;

    HideAnimatorListener(View detail) {
        this.detail = detail;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        detail.setVisibility(View.GONE);
    }
}
