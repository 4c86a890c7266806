/*
 * Shows promo cards as vertical cards in the carousel and binds each card's image, title,
 * description, button text, and either its stars or its votes text. A tap on a card's button walks
 * up to the enclosing card and reports that card along with the cards that are fully visible at
 * that moment. The layout manager is created in the constructor. Cards, adapter and click
 * listeners exist only after createFSPromoCardAdapter, which must run before cards are shown or
 * clicks are reported.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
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

public class FSPromoRecyclerVerticalView extends FSPromoRecyclerView {
  /**
   * Created once in the constructor and returned by getCardLayoutManager, so the base class's
   * click, scroll and visibility logic all query this same instance.
   */
  private final FSPromoLayoutManager cardLayoutManager;

  /**
   * The button is nested somewhere inside its card, so the parent chain is walked up to the card.
   * The layout manager then maps that card view to its adapter position, which indexes cards.
   * Unlike the base class's cardClickListener, this ignores scrolling and whether the card is
   * active.
   */
  private final OnClickListener adButtonClickListener = new OnClickListener() {
    @Override
    public final void onClick(View view) {
      // Если нажата кнопка перехода по объявлению
      ViewParent card_view = view.getParent();

      // Позиция карточки того же банера, на котором расположена кнопка
      while (card_view != null) {
        // Stops at the first card ancestor. If none is found, card_view ends as null and nothing
        // is reported.
        if(card_view instanceof FSPromoCardVerticalView)
          break;

        card_view = card_view.getParent();
      }

      // A click before a listener is set or before createFSPromoCardAdapter has run is silently
      // dropped.
      if (onPromoClickListener != null && cards != null && card_view != null)
        onPromoClickListener.onBannerSelected(cards.get(getCardLayoutManager().getPosition((View) card_view)),
                getVisibleCards());
    }
  };

  public FSPromoRecyclerVerticalView(Context context) {
    this(context, null);
  }

  public FSPromoRecyclerVerticalView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FSPromoRecyclerVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Built here rather than in createFSPromoCardAdapter, so setSideSlidesMargins in the base
    // class has a layout manager to call even before any adapter exists.
    cardLayoutManager = new FSPromoLayoutManager(context);
  }

  @Override
  protected FSPromoLayoutManager getCardLayoutManager() {
    return cardLayoutManager;
  }

  /**
   * The order matters. The listeners are handed to the adapter before setAdapter, so every bound
   * card receives them. The layout manager is configured and installed through
   * setCardLayoutManager, which also hooks the layout-completed callback, before the adapter
   * triggers the first layout.
   */
  @Override
  public void createFSPromoCardAdapter(List<PromoCard> nativeAdCards) {
    Context context = getContext();
    FSPromoVerticalAdapter fspromoAdapter = new FSPromoVerticalAdapter(nativeAdCards, context);
    this.cards = nativeAdCards;
    this.fspromoAdapter = fspromoAdapter;
    this.fspromoAdapter.setCardClickListener(cardClickListener);
    this.fspromoAdapter.setButtonClickListener(adButtonClickListener);
    cardLayoutManager.setEarProportion(0.175f);
    DimensionHelper dimensionHelper = new DimensionHelper(context);
    // 6 dp converted to pixels for the device's density.
    cardLayoutManager.setMinimumDividerWidth(dimensionHelper.dpToPx(6));
    setCardLayoutManager(cardLayoutManager);
    setAdapter(fspromoAdapter);
  }

  private static class FSPromoVerticalAdapter extends FSPromoAdapter<CardViewHolder> {
    FSPromoVerticalAdapter(List<PromoCard> nativeAdCards, Context context) {
      super(nativeAdCards, context);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // The view type i is ignored, and every holder wraps a new vertical card.
      FSPromoCardVerticalView cardView = new FSPromoCardVerticalView(context);
      return new CardViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int i) {
      FSPromoCardVerticalView fspromo = holder.getCard();
      PromoCard data = (PromoCard) getNativeAdCards().get(i);
      setBannerToView(data, fspromo);

      // Listeners are attached again on every bind because onViewRecycled clears them.
      fspromo.setOnClickListener(cardClickListener, data.getClickArea());
      fspromo.getButton().setOnClickListener(buttonClickListener);
    }

    private void setBannerToView(PromoCard banner, FSPromoCardVerticalView card) {
      ImageData image = banner.getImage();
      if (image != null) {
        MediaAdView mediaAdView = card.getMediaView();
        // The placeholder size comes from the image's own width and height before any bitmap is
        // shown. An already held bitmap is set directly; otherwise ImageLoader fills the view.
        mediaAdView.setPlaceHolderDimension(image.getWidth(), image.getHeight());
        CacheImageView imageView = mediaAdView.getImageView();
        Bitmap bitmap = image.getData();
        if (bitmap != null) {
          imageView.setImageBitmap(bitmap);
        } else {
          ImageLoader.getInstance().loadImage(image, imageView);
        }
      }
      card.getTitle().setText(banner.getTitle());
      card.getDescription().setText(banner.getDescription());
      card.getButton().setText(banner.getCtaText());

      TextView votes = card.getVotes();
      String votesText = banner.getVotesText();
      StarsRatingView stars = card.getStarsRating();
      // Only "web" navigation shows the votes text. Any other type hides the votes and shows stars
      // only when the rating is positive, so 4.5 shows stars and 0 hides both.
      if ("web".equals(banner.getNavigationType())) {
        stars.setVisibility(GONE);
        votes.setVisibility(VISIBLE);
        votes.setText(votesText);
      } else {
        votes.setVisibility(GONE);
        float rating = banner.getCardRating();
        if (rating > 0) {
          stars.setVisibility(VISIBLE);
          stars.setRating(rating);
        } else {
          stars.setVisibility(GONE);
        }
      }
    }

    @Override
    public void onViewRecycled(CardViewHolder holder) {
      FSPromoCardVerticalView card = holder.getCard();
      // Clearing the listeners here pairs with the rebinding in onBindViewHolder, so a recycled
      // card holds no listener until it is bound again.
      card.setOnClickListener(null, null);
      card.getButton().setOnClickListener(null);
    }
  }

  static final class CardViewHolder extends ViewHolder {
    private final FSPromoCardVerticalView card;

    final FSPromoCardVerticalView getCard() {
      return card;
    }

    CardViewHolder(FSPromoCardVerticalView card) {
      super(card);
      // Each card is as wide as its parent and as tall as its own content.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      card.setLayoutParams(layoutParams);
      this.card = card;
    }
  }
}
