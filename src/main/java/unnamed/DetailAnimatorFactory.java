/*
 * Makes an unstarted 300 ms alpha animator for a detail view; the caller starts it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fade that opens (alpha 0 to 1) or closes (1 to 0) an expandable row's detail, as long as its
 * arrow turns.
 */
class DetailAnimatorFactory {

    static Animator create(boolean hide, RecyclerView.ViewHolder holder, View detail) {
        // hide true animates alpha from 1 to 0 and false from 0 to 1, starting from those values
        // rather than the view's current alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(detail, View.ALPHA, hide ? 1f : 0f, hide ? 0f : 1f);
        animator.setDuration(300);
        return animator;
    }
}
