package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the owning fragment; both overrides only delegate to the superclass.
 */
class OwnedLayoutManager extends androidx.recyclerview.widget.K {
    final PayInfoFragment owner;

    OwnedLayoutManager(PayInfoFragment host) {
        this.owner = host;
    }

    @Override
    public int a(RecyclerView.i recycler, int dx, int dy) {
        return super.a(recycler, dx, dy);
    }

    @Override
    public View c(RecyclerView.i recycler) {
        return super.c(recycler);
    }
}
