/*
 * A card list for tablets that shows PromoCard items in FSPromoCardTabletView cells and is
 * arranged by FSPromoCarouselTabletView.TabletCardLayoutManager. createFSPromoCardAdapter stores
 * the cards, builds the adapter with the inherited listeners, sets an 8dp divider, and attaches
 * both layout manager and adapter. A tap on a card's button walks up to the card, asks the layout
 * manager for the card's position and reports that card with the visible cards.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.core.models.banners.PromoCard;
import com.my.target.core.net.ImageLoader;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.List;

public class FSPromoRecyclerTabletView extends FSPromoRecyclerView {

    /**
     * Created in the constructor but attached only in createFSPromoCardAdapter.
     * setSideSlidesMargins can therefore be called before any cards are set.
     */
    private final FSPromoCarouselTabletView.TabletCardLayoutManager layoutManager;

    public FSPromoRecyclerTabletView(Context context) {
        this(context, null);
    }

    public FSPromoRecyclerTabletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FSPromoRecyclerTabletView(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new FSPromoCarouselTabletView.TabletCardLayoutManager(context);
        setHasFixedSize(true);
    }

    @Override
    public void setSideSlidesMargins(int margins) {
        layoutManager.setSideSlidesMargins(margins);
    }

    @Override
    public void createFSPromoCardAdapter(List<PromoCard> cards) {
        // Each call builds a fresh adapter that replaces the previous one. The stored list is what
        // promoButtonListener indexes into.
        this.cards = cards;
        fspromoAdapter = new FSPromoTabletAdapter(cards, this.getContext());
        fspromoAdapter.setCardClickListener(cardClickListener);
        fspromoAdapter.setButtonClickListener(promoButtonListener);

        DimensionHelper metrics = new DimensionHelper(getContext());
        // In FSPromoLayoutManager.measureChildWithMargins, a positive exact divider is used
        // directly as the side margin instead of one derived from the visible width.
        layoutManager.setExactDividerWidth(metrics.dpToPx(8));

        setCardLayoutManager(layoutManager);
        setAdapter(fspromoAdapter);
    }

    @Override
    protected FSPromoLayoutManager getCardLayoutManager() {
        return layoutManager;
    }

    /**
     * The button may be nested inside the card, so the listener climbs parents until it reaches a
     * card or the top of the hierarchy.
     */
    private final View.OnClickListener promoButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Find the card that contains the clicked button
            ViewParent parent = view.getParent();
            while (!(parent == null || parent instanceof FSPromoCardTabletView)) {
                parent = parent.getParent();
            }
            // The layout position is used as an index into cards. This relies on the adapter
            // having been built from that same list in the same order.
            if (onPromoClickListener != null && cards != null && parent != null) {
                FSPromoRecyclerTabletView.this.onPromoClickListener.onBannerSelected(cards.get(
                        FSPromoRecyclerTabletView.this.getCardLayoutManager().getPosition((View) parent)), getVisibleCards());
            }
        }
    };

    private static class FSPromoTabletAdapter extends FSPromoAdapter<CardViewHolder> {

        FSPromoTabletAdapter(List<PromoCard> nativeAdCards, Context context) {
            super(nativeAdCards, context);
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder gets a new tablet card view; viewType is not used.
            FSPromoCardTabletView nativeAdCardView = new FSPromoCardTabletView(context);
            return new CardViewHolder(nativeAdCardView);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            FSPromoCardTabletView card = holder.getCard();
            PromoCard c = nativeAdCards.get(position);
            setBannerToView(c, card);
            // Listeners are set on each bind and cleared in onViewRecycled, so a recycled card
            // keeps no listener from its previous item.
            card.setOnClickListener(cardClickListener, c.getClickArea());
            card.getButton().setOnClickListener(buttonClickListener);
        }

        @Override
        public void onViewRecycled(CardViewHolder holder) {
            FSPromoCardTabletView card = holder.getCard();
            card.setOnClickListener(null, null);
            card.getButton().setOnClickListener(null);
        }

        private void setBannerToView(PromoCard nativeAdCard, FSPromoCardTabletView view) {
            ImageData imageData = nativeAdCard.getImage();
            if (imageData != null) {
                MediaAdView mediaView = view.getMediaView();
                // The placeholder takes the image size before any bitmap arrives. A cached bitmap
                // is shown directly; otherwise the shared ImageLoader loads it into the image
                // view. A card without image data leaves the media view untouched.
                mediaView.setPlaceHolderDimension(imageData.getWidth(), imageData.getHeight());
                CacheImageView imageView = mediaView.getImageView();
                Bitmap bitmap = imageData.getData();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    ImageLoader.getInstance().loadImage(imageData, imageView);
                }
            }

            view.getTitle().setText(nativeAdCard.getTitle());
            view.getDescription().setText(nativeAdCard.getDescription());
            view.getButton().setText(nativeAdCard.getCtaText());

            TextView votes = view.getVotes();
            String votesCount = nativeAdCard.getVotes();
            StarsRatingView starsRatingView = view.getStarsRating();
            // For the "web" navigation type, the vote text is shown instead of stars. For other
            // types, the stars are shown only when the rating is above 0.
            if ("web".equals(nativeAdCard.getNavigationType())) {
                starsRatingView.setVisibility(View.GONE);
                votes.setVisibility(View.VISIBLE);
                votes.setText(votesCount);
            } else {
                votes.setVisibility(View.GONE);
                float rating = nativeAdCard.getRating();
                if (rating > 0) {
                    starsRatingView.setVisibility(View.VISIBLE);
                    starsRatingView.setRating(rating);
                } else {
                    starsRatingView.setVisibility(View.GONE);
                }
            }
        }
    }

    final static class CardViewHolder extends RecyclerView.ViewHolder {

        private final FSPromoCardTabletView card;

        CardViewHolder(FSPromoCardTabletView card) {
            super(card);
            // Each card gets WRAP_CONTENT layout params, and the layout manager then sets its
            // width when measuring.
            card.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.card = card;
        }

        final FSPromoCardTabletView getCard() {
            return card;
        }
    }
}
