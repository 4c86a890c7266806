/*
 * Keeps the FAQ tab highlight in step with the content list. On each scroll callback while the
 * list is moving, it passes the first and last completely visible rows to updateSelection.
 */
package com.cylalor.faqlib.activity;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final FAQActivity activity;

    ScrollListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // layoutManager stays null until setupLists has run.
        if (activity.layoutManager == null) {
            return;
        }
        // only react while the list is actually scrolling
        if (recyclerView == null ||
                recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        try {
            int firstIndex = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
            int endIndex = activity.layoutManager.findLastCompletelyVisibleItemPosition();
            activity.updateSelection(firstIndex, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
