/*
 * Feeds every touch event the RecyclerView hands to this listener into a TouchGestureDetector and
 * turns its down and single-tap callbacks into onItemDown and onItemTap calls for the view holder
 * under the finger. onInterceptTouchEvent returns false, so the RecyclerView and its children keep
 * handling the events while the detector only observes them.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSwipeCallback implements RecyclerView.OnItemTouchListener {

    private TouchGestureDetector gestureDetector;

    private RecyclerView recyclerView;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {

            // A touch between or outside items finds no child and skips the callback but still
            // returns true.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemDown(viewHolder, e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The child is looked up again from the up event's coordinates rather than reused from
            // onDown.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemTap(viewHolder, e.getX(), e.getY());
            }
            return true;
        }
    }

    /**
     * The detector is built from the RecyclerView's context; the constructor does not register
     * this listener, so the caller must add it to the RecyclerView.
     */
    public ItemSwipeCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new TouchGestureDetector(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    public void onItemTap(RecyclerView.ViewHolder vh, float x, float y) {
        throw null;
    }

    public void onItemDown(RecyclerView.ViewHolder vh, float x, float y) {
        throw null;
    }
}
