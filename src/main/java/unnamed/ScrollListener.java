package unnamed;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
         ScrollListener(PayInfoFragment owner) {
            super();
            this.owner=owner;
        }
        final PayInfoFragment owner;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            super.onScrolled(recyclerView, i, i2);
            // Only vertical movement notifies the owner; purely horizontal scrolls are ignored.
            if (i2 != 0) {
                owner.onScrollChanged();
            }
        }
    }
