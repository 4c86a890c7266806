/*
 * Base carousel of promo cards built on RecyclerView. It holds the card list, the adapter and the
 * PromoClickListener, while subclasses supply the layout manager and build the adapter. Taps on a
 * card are ignored during scrolling. A tap on the active card reports that banner with the fully
 * visible cards, and a tap on any other card scrolls toward it. Each time layout completes or
 * scrolling settles to idle, the positions of the fully visible cards are reported through
 * onIndicesSelected. loadImages fetches every card image and then rebinds all cards.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.my.target.core.TraceLog;
import com.my.target.core.models.banners.Banner3;
import com.my.target.core.models.banners.PromoCard;
import com.my.target.core.models.CardImage;
import com.my.target.core.net.ImageLoader;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.nativeads.banners.NativePromoCard;

import java.util.ArrayList;
import java.util.List;

public abstract class FSPromoRecyclerView extends RecyclerView {
  /**
   * Assigned by the subclass in createFSPromoCardAdapter. It stays null until then, and every
   * reader returns early in that case.
   */
  List<PromoCard> cards;
  FSPromoView.PromoClickListener onPromoClickListener;

  /**
   * True whenever the scroll state is not idle; kept current by onScrollStateChanged.
   */
  private boolean moving;

  FSPromoAdapter fspromoAdapter;

  final OnClickListener cardClickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      if (moving) {
        return;
      }
      View cardView = getCardLayoutManager().findContainingItemView(view);
      if (cardView == null) {
        return;
      }
      // The layout manager decides which card is active. Only that card selects a banner, and
      // others are brought toward it by scrolling.
      if (getCardLayoutManager().isViewActive(cardView)) {
        if (onPromoClickListener != null && cards != null) {
          int cardPosition = getCardLayoutManager().getPosition(cardView);
          onPromoClickListener.onBannerSelected(cards.get(cardPosition), getVisibleCards());
        }
      } else {
        int scrollDistance = getCardLayoutManager().calculateScrollDistanceOnClick(cardView);
        // Only a horizontal distance is scrolled. The vertical offset is always 0.
        smoothScrollBy(scrollDistance, 0);
      }
    }
  };

  /**
   * Builds the consecutive positions from the first to the last fully visible item. For example,
   * first 2 and last 4 give [2, 3, 4]. The result is an empty array when cards is null, no item is
   * fully visible (a negative position), the range is inverted, or the last position is beyond the
   * list.
   */
  private int[] getVisibleCardNumbers() {
    int firstItem = getCardLayoutManager().findFirstCompletelyVisibleItemPosition();
    int lastItem = getCardLayoutManager().findLastCompletelyVisibleItemPosition();

    if (cards == null || firstItem > lastItem || firstItem < 0
            || lastItem >= cards.size())
      return new int[0];
    int[] array = new int[lastItem - firstItem + 1];
    for (int i = 0; i < array.length; i++) {
      array[i] = firstItem;
      firstItem++;
    }
    return array;
  }

  /**
   * Applies the same range checks as getVisibleCardNumbers but returns the card objects
   * themselves, in position order.
   */
  public List<Banner3> getVisibleCards() {
    List<Banner3> visibleCards = new ArrayList<>();
    if (cards == null)
      return visibleCards;
    int firstItem = getCardLayoutManager().findFirstCompletelyVisibleItemPosition();
    int lastItem = getCardLayoutManager().findLastCompletelyVisibleItemPosition();
    if (firstItem > lastItem || firstItem < 0
            || lastItem >= cards.size())
      return visibleCards;
    while (firstItem <= lastItem) {
      visibleCards.add(cards.get(firstItem++));
    }
    return visibleCards;
  }

  protected abstract FSPromoLayoutManager getCardLayoutManager();

  void setCardLayoutManager(FSPromoLayoutManager layoutManager) {
    // The callback is registered before the manager is installed, so even the first completed
    // layout reports the visible indices.
    layoutManager.setOnLayoutCompletedListener(new FSPromoLayoutManager.OnLayoutCompletedListener() {
      @Override
      public void onLayoutCompleted() {
        checkCardChanged();
      }
    });
    super.setLayoutManager(layoutManager);

  }

  public void setSideSlidesMargins(int sideSlidesMargins) {
    getCardLayoutManager().setSideSlidesMargins(sideSlidesMargins);
  }

  public abstract void createFSPromoCardAdapter(List<PromoCard> cards);

  FSPromoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  FSPromoRecyclerView(Context context) {
    this(context, null);
  }

  FSPromoRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    // The visible indices are reported only when scrolling returns to idle, not during flings or
    // drags.
    moving = state != SCROLL_STATE_IDLE;
    if (!moving) {
      checkCardChanged();
    }
  }

  public void loadImages() {
    TraceLog.log("load images to cards");

    // A local copy of the field is read once, so the whole loop works on one list.
    List<PromoCard> cards = this.cards;
    if (cards == null) {
      return;
    }
    ArrayList<CardImage> images = new ArrayList<>();
    for (NativePromoCard card : cards) {
      // Cards without an image are skipped, so an empty list may be passed to the loader.
      if (card.getImage() != null) {
        images.add(card.getImage());
      }
    }

    ImageLoader.getInstance().loadImages(images, super.getContext(), new ImageLoader.ImagesLoadedListener() {
      @Override
      public void onLoad() {
        TraceLog.log("images loaded to cards");
        // The adapter may still be missing when the load finishes; if present, every card is
        // rebound.
        if (fspromoAdapter != null) {
          fspromoAdapter.getAdapter().notifyDataSetChanged();
        }
      }
    });
  }

  private void checkCardChanged() {
    // Nothing is computed when no listener is set.
    if (onPromoClickListener != null) {
      onPromoClickListener.onIndicesSelected(getVisibleCardNumbers());
    }
  }

  public void setOnPromoClickListener(FSPromoView.PromoClickListener listener) {
    onPromoClickListener = listener;
  }
}
