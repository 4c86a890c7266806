/*
 * A click smoothly scrolls the holder's RecyclerView back to the first position.
 */
package unnamed;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final RecyclerHolder holder;

    ScrollToTopListener(RecyclerHolder owner) {
        this.holder = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.holder.recyclerView.smoothScrollToPosition(0);
    }
}
