/*
 * One click listener shared by every child: it turns the clicked view into its adapter position
 * and forwards list, position and view.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemClickWrapper
        implements View.OnClickListener {
    final ItemClickHelper holder;

    ItemClickWrapper(ItemClickHelper holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        if (holder.itemClickListener != null) {
            RecyclerView.ViewHolder localViewHolder = holder.recyclerView.getChildViewHolder(view);
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update is
            // pending.
            holder.itemClickListener.onItemClick(holder.recyclerView, localViewHolder.getAdapterPosition(), view);
        }
    }
}
