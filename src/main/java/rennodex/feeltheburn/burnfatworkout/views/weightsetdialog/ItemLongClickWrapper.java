/*
 * Shared long-click listener that resolves the pressed child's adapter position and forwards it to
 * the helper's item long-click listener.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemLongClickWrapper implements View.OnLongClickListener {
    final ItemClickHelper holder;

    ItemLongClickWrapper(ItemClickHelper holder) {
        this.holder = holder;
    }

    public boolean onLongClick(View view) {
        if (holder.itemLongClickListener != null) {
            RecyclerView.ViewHolder localViewHolder = holder.recyclerView.getChildViewHolder(view);
            return holder.itemLongClickListener.onItemLongClick(holder.recyclerView, localViewHolder.getAdapterPosition(), view);
        }

        // The returned flag tells Android whether the long press was consumed; false lets the
        // release still count as a normal click.
        return false;
    }
}
