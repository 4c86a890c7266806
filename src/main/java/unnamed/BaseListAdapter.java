/*
 * getView inflates the row layout only for new row views, stores an ItemViewHolder in the view's
 * tag and reuses that holder when the view is recycled, then calls convert with the row's item.
 * The list is held as given, not copied, so changes to it show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list, with one row layout; subclasses fill a row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> list;
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Indexes the list directly, so position must be below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every view this adapter inflates carries its holder, so the cast holds for its
            // recycled views.
            holder = (ItemViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
