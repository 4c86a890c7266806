/*
 * Attached to the fade that opens a detail view. AnimatorListenerAdapter's onAnimationEnd also
 * runs after a cancel, so the view ends up visible and opaque either way.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an opened detail fully shown when its fade ends or is cut short.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final RecyclerView.ViewHolder holder;
    final View detail;

    ShowAnimatorListener(RecyclerView.ViewHolder holder, View detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both visibility and alpha are set, since a cut-short fade may stop at a partial alpha.
        detail.setVisibility(View.VISIBLE);
        detail.setAlpha(1);
    }
}
