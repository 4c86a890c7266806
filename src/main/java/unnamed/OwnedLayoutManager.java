/*
 * Snap helper that holds a reference to its owning fragment and passes both snap lookups straight
 * to LinearSnapHelper, so snapping behaves exactly as the stock helper does.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class OwnedLayoutManager extends androidx.recyclerview.widget.LinearSnapHelper {
    final PayInfoFragment owner;

    OwnedLayoutManager(PayInfoFragment host) {
        this.owner = host;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager recycler, int dx, int dy) {
        return super.findTargetSnapPosition(recycler, dx, dy);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager recycler) {
        return super.findSnapView(recycler);
    }
}
