/*
 * Base RecyclerView adapter for the promo card carousel: it holds the card list and context, sizes
 * the list from getNativeAdCards, and tags each position as first, last or common by its place in
 * the list. Click listeners are only stored here; nothing in this class attaches them.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.my.target.core.models.banners.PromoCard;

import java.util.List;

abstract class FSPromoAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int VIEW_TYPE_COMMON = 0;
    private static final int VIEW_TYPE_FIRST = 1;
    private static final int VIEW_TYPE_LAST = 2;

    final Context context;
    final List<PromoCard> nativeAdCards;

    View.OnClickListener buttonClickListener;
    View.OnClickListener cardClickListener;

    FSPromoAdapter(final List<PromoCard> nativeAdCards, final Context context) {
        this.nativeAdCards = nativeAdCards;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes through getNativeAdCards rather than the field, so an override of that
        // getter also changes the item count and the last-position test.
        return getNativeAdCards().size();
    }

    @Override
    public int getItemViewType(final int position) {
        int viewType = VIEW_TYPE_COMMON;
        // Position 0 is checked first, so a one-card list gives type 1 (first) and never type 2;
        // with three cards, positions 0, 1, 2 map to types 1, 0, 2.
        if (position == 0) {
            viewType = VIEW_TYPE_FIRST;
        } else if (position == (getItemCount() - 1)) {
            viewType = VIEW_TYPE_LAST;
        }
        return viewType;
    }

    List<PromoCard> getNativeAdCards() {
        return nativeAdCards;
    }

    public void setButtonClickListener(final View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    void setCardClickListener(final View.OnClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * Returns this adapter
     */
    RecyclerView.Adapter getAdapter() {
        return this;
    }
}
