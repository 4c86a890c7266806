/*
 * Gives each RecyclerView child, as it attaches, the shared click and long-click wrappers of its
 * ItemClickHelper, but only for the listener kinds that helper has set at that moment.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
    final ItemClickHelper holder;

    AttachStateListener(ItemClickHelper holder) {
        this.holder = holder;
    }

    /**
     * Nothing is removed on detach, so a recycled view keeps whatever listener it was given.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (holder.itemClickListener != null) {
            view.setOnClickListener(holder.clickListener);
        }

        if (holder.itemLongClickListener != null) {
            view.setOnLongClickListener(holder.longClickListener);
        }
    }
}
