/*
 * Attaches item click handling to one RecyclerView. The helper stores itself in the view's tag t8,
 * so getOrCreate hands back the same instance on later calls. An AttachStateListener gives each
 * newly attached child the shared wrappers, which read itemClickListener and itemLongClickListener
 * when the event happens.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import rennodex.feeltheburn.burnfatworkout.R;

public class ItemClickHelper {
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    View.OnClickListener clickListener = new ItemClickWrapper(this);
    View.OnLongClickListener longClickListener = new ItemLongClickWrapper(this);
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateListener(this);
    final RecyclerView recyclerView;

    private ItemClickHelper(RecyclerView rv) {
        recyclerView = rv;
        recyclerView.setTag(R.id.t8, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickHelper getOrCreate(RecyclerView rv) {
        ItemClickHelper itemClickHelper = (ItemClickHelper) rv.getTag(R.id.t8);
        if (itemClickHelper == null) {
            itemClickHelper = new ItemClickHelper(rv);
        }
        return itemClickHelper;
    }

    /**
     * Children already attached when this is set get no click listener until they attach again.
     */
    public ItemClickHelper setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, int position, View view);
    }
}
