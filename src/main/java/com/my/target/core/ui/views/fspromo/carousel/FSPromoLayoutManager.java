/*
 * Lays out promo cards in one horizontal row so a centred card is framed by parts of its
 * neighbours. measureChildWithMargins works out the card width and margins from the current size,
 * earProportion, the divider settings and the first size it saw. Item view types 1 and 2 get outer
 * margins that can centre them at the row's ends. calculateScrollDistanceOnClick and
 * calculateScrollDistanceOnFling return pixel offsets that snap to the first or last visible card.
 * A listener is told after each completed layout pass.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.my.target.core.utils.DimensionHelper;

public class FSPromoLayoutManager extends LinearLayoutManager {
    /**
     * earProportion is a fraction of the width. measureChildWithMargins subtracts it twice, once
     * per side, when deriving fixedWidth.
     */
    private static final float EAR_PROPORTION_VERTICAL_DEFAULT = 0.125f;
    private static final float EAR_PROPORTION_HORIZONTAL_DEFAULT = 0.05f;
    /**
     * Below this absolute fling velocity, calculateScrollDistanceOnFling chooses the target from
     * card positions rather than fling direction.
     */
    private static final int MIN_SCROLL_VELOCITY = 1000;
    protected int exactDividerWidth;
    protected int sideSlidesMargins;
    /**
     * Only a value of 0 or less, set through setEarProportion, makes measuring pick a default by
     * orientation.
     */
    private float earProportion = EAR_PROPORTION_VERTICAL_DEFAULT;
    private int minimumDividerWidth;
    private final int minimalMargin;
    /**
     * fixedWidth and fixedHeight are captured on the first measure with a positive size and never
     * reset. Later sizes are compared with that first aspect ratio.
     */
    private int fixedWidth;
    private int fixedHeight;
    private OnLayoutCompletedListener onLayoutCompletedListener;

    public FSPromoLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        DimensionHelper metrics = new DimensionHelper(context);
        minimalMargin = metrics.dpToPx(16);
    }

    public boolean isViewActive(View view) {
        // A view counts as active only between the first and last completely visible positions. If
        // none is completely visible, both return -1 and this is false.
        return (this.findFirstCompletelyVisibleItemPosition() <= getPosition(view) &&
                getPosition(view) <= this.findLastCompletelyVisibleItemPosition());
    }

    public void setExactDividerWidth(int exactDividerWidth) {
        this.exactDividerWidth = exactDividerWidth;
    }

    public void setEarProportion(float earProportion) {
        this.earProportion = earProportion;
    }

    public void setMinimumDividerWidth(int minimumDividerWidth) {
        this.minimumDividerWidth = minimumDividerWidth;
    }

    public void setOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        this.onLayoutCompletedListener = listener;
    }

    public void setSideSlidesMargins(int margins) {
        this.sideSlidesMargins = margins;
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthUsed, int parentHeightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        int width = getWidth();
        int height = getHeight();

        // Portrait (width < height) gets the vertical default; anything else gets the horizontal
        // one.
        if (earProportion <= 0) {
            if (width < height) {
                earProportion = EAR_PROPORTION_VERTICAL_DEFAULT;
            } else {
                earProportion = EAR_PROPORTION_HORIZONTAL_DEFAULT;
            }
        }

        if (fixedHeight <= 0) {
            fixedHeight = height;
        }

        if (fixedWidth <= 0) {
            // Example: width 1000 with earProportion 0.125 gives 1000 - 250 = 750.
            fixedWidth = (int) (width - 2 * earProportion * width);
        }

        // Until the parent has a positive size, this returns before measuring the child.
        if (height <= 0 || width <= 0 || fixedHeight <= 0 || fixedWidth <= 0) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        final int sideMargin;
        final int centerCardWidth;
        // When the view is now wider than the recorded aspect, the card width comes from the
        // recorded aspect at the current height, minus a 16dp minimum margin. Example: fixed
        // 750x1000, now 1600x900, 16dp = 32px. Card width = 675 - 32 = 643. Without an exact
        // divider, the derived value is centeredImageRight = 1121.5 and visible side = 1600 -
        // (1121.5 + 200) = 278, so sideMargin = max(minimumDividerWidth, 139).
        if ((float) width / (float) height > (float) fixedWidth / (float) fixedHeight) {
            centerCardWidth = (int) ((float) (fixedWidth * height) / fixedHeight) - minimalMargin;
            if (exactDividerWidth > 0) {
                sideMargin = exactDividerWidth;
            } else {
                // Figure out actual margin of sided image view on the screen
                // if centered view has calculated exact width
                final float centeredImageRight = (width + centerCardWidth) / 2f;
                final int sideImageVisibleWidth = (int) (width - (centeredImageRight + earProportion * width));
                sideMargin = Math.max(minimumDividerWidth, (int) (sideImageVisibleWidth / 2f));
            }
        } else {
            // Otherwise there is no divider, and the card takes width/(earProportion+1) less
            // padding. Example: 1000/1.125 gives 888.
            sideMargin = 0;
            centerCardWidth = (int) (width / (earProportion + 1)) - paddingRight - paddingLeft;
        }

        // Type 1 gets a left margin and type 2 a right margin: either sideSlidesMargins, or half
        // the space left beside the card so it can be centred. The other side, and both sides of
        // other types, get sideMargin.
        if (this.getItemViewType(child) == 1) {
            if (this.sideSlidesMargins > 0) {
                lp.leftMargin = this.sideSlidesMargins;
            } else {
                lp.leftMargin = (int) ((float) (width - paddingLeft - paddingRight - centerCardWidth) / 2);
            }

            lp.rightMargin = sideMargin;
        } else if (this.getItemViewType(child) == 2) {
            if (this.sideSlidesMargins > 0) {
                lp.rightMargin = this.sideSlidesMargins;
            } else {
                lp.rightMargin = (int) ((float) (width - paddingLeft - paddingRight - centerCardWidth) / 2);
            }

            lp.leftMargin = sideMargin;
        } else {
            lp.leftMargin = sideMargin;
            lp.rightMargin = sideMargin;
        }

        // Width is measured with centerCardWidth as the requested child size; height uses the
        // child's own layout height.
        child.measure(getChildMeasureSpec(width, this.getWidthMode(),
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + parentWidthUsed, centerCardWidth, this.canScrollHorizontally()),
                getChildMeasureSpec(height, this.getHeightMode(),
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin +
                                parentHeightUsed, lp.height, this.canScrollVertically()));

    }

    @Override
    public int getPosition(View child) {
        return super.getPosition(child);
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        return super.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        return super.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public View findContainingItemView(View view) {
        return super.findContainingItemView(view);
    }

    /**
     * Tapping the last visible view returns its left minus half the free width, which centres it.
     * Any other view returns a negative offset that centres the first visible view. Example: width
     * 1000, first card 600 wide with right edge at 150: margin 200, end 800, result 150 - 800 =
     * -650.
     */
    public int calculateScrollDistanceOnClick(View view) {

        View lastView = findViewByPosition(findLastVisibleItemPosition());
        View firstView = findViewByPosition(findFirstVisibleItemPosition());

        int lastViewMargin = (getWidth() - lastView.getWidth()) / 2;
        int firstViewMargin = (getWidth() - firstView.getWidth()) / 2;

        int lastViewLeft = lastView.getLeft();
        int firstViewEnd = firstViewMargin + firstView.getWidth();

        if (view == lastView) {
            return lastViewLeft - lastViewMargin;
        }

        return -(firstViewEnd - (firstView.getRight()));
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // Called after every completed layout, not only the first.
        super.onLayoutCompleted(state);
        if (onLayoutCompletedListener != null) {
            onLayoutCompletedListener.onLayoutCompleted();
        }
    }

    public int calculateScrollDistanceOnFling(int velocityX) {
        int width = getWidth();

        View lastView = findViewByPosition(findLastVisibleItemPosition());
        View firstView = findViewByPosition(findFirstVisibleItemPosition());

        int lastViewMargin = (width - lastView.getWidth()) / 2;
        int firstViewMargin = (width - firstView.getWidth()) / 2;

        int lastViewLeft = lastView.getLeft();
        int firstViewRight = firstView.getRight();
        int firstViewEnd = firstViewMargin + firstView.getWidth();

        int lastViewScrollDistance = lastViewLeft - lastViewMargin;
        int firstViewScrollDistance = -(firstViewEnd - (firstView.getRight()));

        // On a slow fling, the target is the last view only if its left edge is at or before the
        // middle and either the first view's right edge is left of the middle or velocity is not
        // positive. A fast fling goes to the last view when velocity is positive; every other case
        // goes to the first view.
        if (Math.abs(velocityX) < MIN_SCROLL_VELOCITY) {
            if (lastViewLeft <= width / 2 && (firstViewRight < width / 2 || velocityX <= 0)) {
                return lastViewScrollDistance;
            }
        } else if (velocityX > 0) {
            return lastViewScrollDistance;
        }
        return firstViewScrollDistance;
    }

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted();
    }
}
