/*
 * Shows and hides a detail view inside RecyclerView rows and turns an indicator icon to match.
 * ExpandableAdapterHelper remembers the expanded and the previously expanded position, and on each
 * bind updateExpansion fades in the expanded row, fades out the previous one with animation and
 * hides every other row at once. setExpandedPosition must be called before the affected rows are
 * rebound.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationUtils {

    /**
     * Does nothing below API 11. With animate false the duration is 0, so the icon jumps straight
     * to end.
     */
    public static void animateRotation(final ImageView view, float start, float end, boolean animate) {
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(animate ? 300 : 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new RotationUpdateListener(view));
            animator.start();
        }
    }

    public static void fadeIn(final RecyclerView.ViewHolder holder, View detail, boolean animate) {
        if (animate) {
            detail.setVisibility(View.VISIBLE);
            Animator fadeIn = DetailAnimatorFactory.create(false, holder, detail);
            fadeIn.addListener(new ShowAnimatorListener(holder, detail));
            fadeIn.start();
        } else {
            detail.setVisibility(View.VISIBLE);
            detail.setAlpha(1);
        }
    }

    public static void fadeOut(RecyclerView.ViewHolder holder, View detail, boolean animate) {
        if (animate) {
            detail.setVisibility(View.VISIBLE);
            Animator hideAndShowAnim = DetailAnimatorFactory.create(true, holder, detail);
            // The detail is forced visible and opaque again after create, so the hide always
            // starts from a fully shown detail.
            detail.setVisibility(View.VISIBLE);
            detail.setAlpha(1);
            hideAndShowAnim.addListener(new HideAnimatorListener(detail));
            hideAndShowAnim.start();
        } else {
            detail.setVisibility(View.GONE);
            detail.setAlpha(0);
        }
    }

    public interface Expandable {
        View getDetailView();
    }

    /**
     * Usage :
     * - Create a instance with {@link RecyclerView.ViewHolder} and implement {@link Expandable}
     * - Use {@link #setExpandedPosition(int)} in onClick event.
     * - Use {@link #updateExpansion(RecyclerView.ViewHolder, int, ImageView)} in
     * {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}.
     *
     * @param <VH> View Holder type, must implement {@link Expandable}.
     */
    public static class ExpandableAdapterHelper<VH extends RecyclerView.ViewHolder & Expandable> {

        private int expandedPosition = RecyclerView.NO_POSITION;
        private int previousPosition = RecyclerView.NO_POSITION;

        /**
         * Saving the old value lets the next bind of that row animate its collapse.
         */
        public void setExpandedPosition(int position) {
            previousPosition = expandedPosition;
            expandedPosition = position;
        }

        public int getExpandedPosition() {
            return expandedPosition;
        }

        public void updateExpansion(final VH holder, int position, final ImageView iconView) {
            if (position == expandedPosition) {
                // True only while the detail is GONE, so rebinding an open row skips the
                // animation; e.g. tapping row 3 animates a fade-in and a 0 to 180 degree turn, but
                // a later rebind of row 3 does not.
                final boolean isOpen = ((Expandable) holder).getDetailView().getVisibility() == View.GONE;
                fadeIn(holder, ((Expandable) holder).getDetailView(), isOpen);
                if (iconView != null) {
                    animateRotation(iconView, 0f, 180f, isOpen);
                }
            } else {
                // Only the row expanded just before animates its collapse; all others hide at
                // once.
                final boolean isClose = position == previousPosition;
                fadeOut(holder, ((Expandable) holder).getDetailView(), isClose);
                animateRotation(iconView, 360f, 360f, false);

                // Cleared after one collapse so a later rebind of that row, such as on scroll,
                // hides it without animating again.
                if (position == previousPosition) {
                    previousPosition = RecyclerView.NO_POSITION;
                }
            }
        }
    }

}
