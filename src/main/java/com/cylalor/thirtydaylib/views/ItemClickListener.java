/*
 * Forwards a row's click to listView.itemClickListener with the row's item and position, both
 * fixed when this listener is built; while no listener is set, the click is ignored.
 */
package com.cylalor.thirtydaylib.views;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LinearLayoutForListView listView;
    final Object item;
    final int position;

    ItemClickListener(LinearLayoutForListView listView, Object item, int position) {
        this.listView = listView;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.listView.itemClickListener != null) {
            this.listView.itemClickListener.onItemClick(v, this.item, this.position);
        }
    }
}
