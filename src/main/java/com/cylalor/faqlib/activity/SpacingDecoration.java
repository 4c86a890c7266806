/*
 * Spaces the horizontal tab row. Every tab gets spacing on its right, and only the first tab
 * (position 0) also gets spacing on its left.
 */
package com.cylalor.faqlib.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SpacingDecoration extends RecyclerView.ItemDecoration {
    final FAQActivity activity;
    final int spacing;

    SpacingDecoration(FAQActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.right = spacing;
        if (position == 0) {
            outRect.left = spacing;
        }
    }
}
