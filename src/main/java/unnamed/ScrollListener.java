/*
 * Notifies the pay-info fragment whenever its list scrolls vertically.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
         ScrollListener(PayInfoFragment owner) {
            super();
            this.owner=owner;
        }
        final PayInfoFragment owner;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also calls onScrolled with dx and dy of 0 after a layout pass; this
            // check drops that call along with horizontal-only scrolls.
            if (dy != 0) {
                owner.onScrollChanged();
            }
        }
    }
