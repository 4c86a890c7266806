/*
 * Shows adapter items as plain child views of a LinearLayout instead of a scrolling list.
 * setAdapter rebuilds every child from the adapter, and each child gets its own click handler that
 * carries its item and position. An optional empty view, kept outside this layout, is shown when
 * the adapter has no items and hidden otherwise. It is only updated during a rebuild, so it must
 * be set before setAdapter.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;
    private View emptyView;
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        this.adapter = baseAdapter;
        rebuildViews();
    }

    /**
     * Does nothing while no adapter is set. No data observer is registered, so later changes in
     * the adapter show only after another setAdapter call.
     */
    private void rebuildViews() {
        if (this.adapter != null) {
            if (this.adapter.getCount() == 0 && this.emptyView != null) {
                this.emptyView.setVisibility(VISIBLE);
            } else if (this.emptyView != null) {
                this.emptyView.setVisibility(GONE);
            }
            removeAllViews();
            for (int i = 0; i < this.adapter.getCount(); i++) {
                // No convertView is passed, so every rebuild asks the adapter for a new view per
                // item.
                View view = this.adapter.getView(i, null, null);
                Object item = this.adapter.getItem(i);
                view.setOnClickListener(new ItemClickListener(this, item, i));
                addView(view, i);
            }
        }
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
