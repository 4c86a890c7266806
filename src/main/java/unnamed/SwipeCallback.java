/*
 * ItemTouchHelper callback for reordering items by dragging. In a grid, items drag in all four
 * directions; ExerciseViewHolder rows drag only vertically; other holders do not move. Moves go to
 * the SwipeActionListener as adapter positions. On the first selection, the item's background is
 * captured so that clearView can restore it after resetting alpha, then call the optional
 * ClearListener.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {

    private Drawable background = null;
    /**
     * Color.WHITE is the int -1, which onSelectedChanged and clearView read as "nothing captured
     * yet".
     */
    private int defaultColor = Color.WHITE;
    private SwipeActionListener swipeListener;
    private ClearListener listener;

    public SwipeCallback(final SwipeActionListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The item fades with distance: a dX of 270 on a 1080 px wide item gives alpha 0.75,
            // and a full-width swipe gives 0.
            final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag starts only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int fromPos = viewHolder.getAdapterPosition();
        final int toPos = target.getAdapterPosition();

        swipeListener.onMove(fromPos, toPos);
        // Returning true makes the helper treat the move as done and call onMoved.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The grid check comes first, so an ExerciseViewHolder inside a grid still gets all four
        // directions.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (viewHolder instanceof ExerciseListAdapter.ExerciseViewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);

        } else {
            final int dragFlags = 0;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int fromPos = viewHolder.getAdapterPosition();
        swipeListener.onSwiped(fromPos);
    }

    @Override
    public void onSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // This block runs only while nothing has been captured. It keeps the item's background
            // drawable, or stores TRANSPARENT if there is none, and either result blocks later
            // captures.
            if (this.background == null && this.defaultColor == -1) {
                // Get the default color
                Drawable backgroundDrawable = viewHolder.itemView.getBackground();

                if (backgroundDrawable == null) {
                    this.defaultColor = Color.TRANSPARENT;
                } else {
                    this.background = backgroundDrawable;
                }
            }

            if (swipeListener != null) {
                swipeListener.onSelected(viewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);

        // After a capture exactly one of these two restores applies; before any capture, neither
        // does.
        if (this.background != null) {
            viewHolder.itemView.setBackgroundDrawable(this.background);
        }

        if (this.defaultColor != -1) {
            viewHolder.itemView.setBackgroundColor(this.defaultColor);
        }

        if (listener != null) {
            listener.onClear();
        }
    }

    public SwipeCallback setClearListener(ClearListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SwipeActionListener {
        void onSwiped(int position);

        void onSelected(final RecyclerView.ViewHolder viewHolder);

        void onMove(int fromPos, int toPos);
    }

    public interface ClearListener {
        void onClear();
    }
}
