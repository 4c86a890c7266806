/*
 * Adds vertical gaps to the FAQ content list. A row followed by a group title gets topSpacing
 * below it, and the final row gets bottomSpacing. The decoration reads activity.items directly, so
 * it must match the list the adapter shows.
 */
package com.cylalor.faqlib.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SectionSpacingDecoration extends RecyclerView.ItemDecoration {
    final FAQActivity activity;
    final int topSpacing;
    final int bottomSpacing;

    SectionSpacingDecoration(FAQActivity activity, int topSpacing, int bottomSpacing) {
        this.activity = activity;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (position + 1 < activity.items.size() &&
                ((FAQActivity.FaqListEntry) activity.items.get(position + 1)).type == 1) {
            outRect.bottom = topSpacing;
        }
        // The last-row check runs second, so it overrides: with 6 rows, row 5 gets bottomSpacing.
        if (position == activity.items.size() - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
