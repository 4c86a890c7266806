/*
 * The text body of a promo view: a vertical LinearLayout holding a title, an info line, a row with
 * stars and votes, a description and a disclaimer. The constructor only creates the children.
 * layoutViews must then run once to size them and add them. setBanner fills the text and picks the
 * content of the info line and the visibility of the rating row from the navigation type.
 * setClickHandler either makes the whole body clickable or routes touches on each child through
 * onTouch using per-view flags. setClickHandler reads navigationType, so setBanner has to come
 * first for the info line to use the category flag.
 */
package com.my.target.core.ui.views.fspromo.defaultview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class FSPromoBodyView extends LinearLayout implements OnTouchListener {
  private final TextView disclaimerView;
  private final TextView descriptionView;
  private final TextView titleView;
  private final TextView infoView;
  private final TextView votesView;
  /**
   * Maps each child, and this layout itself, to whether a tap on it should click. Views absent
   * from the map are left to normal touch handling.
   */
  private final HashMap<View, Boolean> viewTouchEnabled = new HashMap<>();
  /**
   * Fixed at construction; setBanner uses it to pick between the two sets of text sizes.
   */
  private final boolean largeTextMode;
  private final DimensionHelper densityHelper;
  private final LinearLayout ratingLayout;
  private final StarsRatingView starsView;

  private String navigationType;

  private OnClickListener clickListener;

  public FSPromoBodyView(Context context, DimensionHelper dh, boolean largeText) {
    super(context);
    titleView = new TextView(context);
    infoView = new TextView(context);
    descriptionView = new TextView(context);
    ratingLayout = new LinearLayout(context);
    disclaimerView = new TextView(context);
    starsView = new StarsRatingView(context);
    votesView = new TextView(context);

    this.densityHelper = dh;
    this.largeTextMode = largeText;
  }

  /**
   * When all areas are clickable, a plain click listener and a selector background are used.
   * Otherwise touch listeners are attached and each view's flag is looked up in viewTouchEnabled.
   */
  public void setClickHandler(ClickArea clickArea, OnClickListener listener) {
    if (clickArea.allClickable) {
      this.setOnClickListener(listener);
      DimensionHelper.setSelectorBackground(this, Color.WHITE, 0xffc5eaf8);
    } else {
      clickListener = listener;
      titleView.setOnTouchListener(this);
      infoView.setOnTouchListener(this);
      descriptionView.setOnTouchListener(this);
      starsView.setOnTouchListener(this);
      votesView.setOnTouchListener(this);
      this.setOnTouchListener(this);

      viewTouchEnabled.put(titleView, clickArea.titleClickable);
      // Store banners take the info line's flag from the category setting. Any other or null type
      // takes it from the domain setting.
      if ("store".equals(navigationType))
        viewTouchEnabled.put(infoView, clickArea.categoryClickable);
      else
        viewTouchEnabled.put(infoView, clickArea.domainClickable);
      viewTouchEnabled.put(descriptionView, clickArea.descriptionClickable);
      viewTouchEnabled.put(starsView, clickArea.ratingClickable);
      viewTouchEnabled.put(votesView, clickArea.votesClickable);
      viewTouchEnabled.put(this, clickArea.bodyClickable);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (!viewTouchEnabled.containsKey(v))
      return false;
    if (!viewTouchEnabled.get(v)) {
      return true;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        setBackgroundColor(0xffc5eaf8);
        break;
      case MotionEvent.ACTION_UP:
        setBackgroundColor(Color.WHITE);
        if(clickListener != null)
          clickListener.onClick(v);
        break;
      case MotionEvent.ACTION_CANCEL:
        setBackgroundColor(Color.WHITE);
        break;
    }
    return true;
  }

  /**
   * hidePromoCards tightens the spacing: the title's top margin becomes 4 dp instead of 32, the
   * description's top margin 4 instead of 8, and the side margins of the description and
   * disclaimer 4 instead of 16. The children are added at the end, so a second call would try to
   * add views that already have a parent, which Android rejects.
   */
  final void layoutViews(boolean hidePromoCards) {
    titleView.setGravity(Gravity.CENTER_HORIZONTAL);
    titleView.setTextColor(Color.BLACK);
    LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    titleLayoutParams.leftMargin = densityHelper.dpToPx(8);
    titleLayoutParams.rightMargin = densityHelper.dpToPx(8);
    if (hidePromoCards) {
      titleLayoutParams.topMargin = densityHelper.dpToPx(4);
    } else {
      titleLayoutParams.topMargin = densityHelper.dpToPx(32);
    }
    titleView.setLayoutParams(titleLayoutParams);

    LayoutParams infoLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    infoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    infoView.setLayoutParams(infoLayoutParams);

    descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
    descriptionView.setTextColor(Color.BLACK);
    LayoutParams descriptionLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    if (hidePromoCards) {
      descriptionLayoutParams.topMargin = densityHelper.dpToPx(4);
    } else {
      descriptionLayoutParams.topMargin = densityHelper.dpToPx(8);
    }
    descriptionLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    if (hidePromoCards) {
      descriptionLayoutParams.leftMargin = densityHelper.dpToPx(4);
      descriptionLayoutParams.rightMargin = densityHelper.dpToPx(4);
    } else {
      descriptionLayoutParams.leftMargin = densityHelper.dpToPx(16);
      descriptionLayoutParams.rightMargin = densityHelper.dpToPx(16);
    }
    descriptionView.setLayoutParams(descriptionLayoutParams);

    ratingLayout.setOrientation(HORIZONTAL);
    LayoutParams ratingLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    ratingLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    ratingLayout.setLayoutParams(ratingLayoutParams);

    // The stars get a fixed box of 73 by 12 dp, converted to pixels.
    LayoutParams starsLayoutParams = new LayoutParams(densityHelper.dpToPx(73),
            densityHelper.dpToPx(12));
    starsLayoutParams.topMargin = densityHelper.dpToPx(4);
    starsLayoutParams.rightMargin = densityHelper.dpToPx(4);
    starsView.setLayoutParams(starsLayoutParams);

    votesView.setTextColor(0xff999999);
    votesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

    disclaimerView.setTextColor(0xff999999);
    disclaimerView.setGravity(Gravity.CENTER_HORIZONTAL);

    LayoutParams disclaimerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    disclaimerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    if (hidePromoCards) {
      disclaimerLayoutParams.leftMargin = densityHelper.dpToPx(4);
      disclaimerLayoutParams.rightMargin = densityHelper.dpToPx(4);
    } else {
      disclaimerLayoutParams.leftMargin = densityHelper.dpToPx(16);
      disclaimerLayoutParams.rightMargin = densityHelper.dpToPx(16);
    }
    disclaimerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    disclaimerView.setLayoutParams(disclaimerLayoutParams);

    // The order of addView sets the vertical order: title, info, rating row, description,
    // disclaimer.
    addView(titleView);
    addView(infoView);
    addView(ratingLayout);
    addView(descriptionView);
    addView(disclaimerView);

    ratingLayout.addView(starsView);
    ratingLayout.addView(votesView);
  }

  public void setBanner(Banner banner) {
    titleView.setText(banner.getTitle());
    descriptionView.setText(banner.getDescription());
    starsView.setRating(banner.getRating());
    // The votes count is shown as a plain number string.
    votesView.setText(String.valueOf(banner.getVotes()));

    navigationType = banner.getNavigationType();

    // For store banners the info line joins category and subcategory with ", " only when both are
    // non-empty. "Games" and "Puzzle" give "Games, Puzzle", a subcategory alone gives "Puzzle",
    // and neither hides the line. The rating row ends visible only when votes are nonzero and the
    // rating is positive.
    if ("store".equals(navigationType)) {
      String category = banner.getCategory();
      String subCategory = banner.getSubcategory();
      String description = "";
      if (!TextUtils.isEmpty(category)) {
        description += category;
      }
      if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(subCategory)) {
        description += ", ";
      }
      if (!TextUtils.isEmpty(subCategory)) {
        description += subCategory;
      }
      if (!TextUtils.isEmpty(description)) {
        infoView.setText(description);
        infoView.setVisibility(VISIBLE);
      } else {
        infoView.setVisibility(GONE);
      }
      ratingLayout.setVisibility(VISIBLE);
      if (banner.getVotes() != 0 && banner.getRating() > 0) {
        ratingLayout.setVisibility(VISIBLE);
      } else {
        ratingLayout.setVisibility(GONE);
      }
      infoView.setTextColor(0xffcccccc);
    } else {
      ratingLayout.setVisibility(GONE);
      // Other navigation types show the domain in the info line, with its own text color.
      infoView.setText(banner.getDomain());
      ratingLayout.setVisibility(GONE);
      infoView.setTextColor(0xff00abf2);
    }

    // если нет нотификации, то убираем нотификацию
    if (TextUtils.isEmpty(banner.getDisclaimer())) {
      disclaimerView.setVisibility(GONE);
    } else {
      disclaimerView.setVisibility(VISIBLE);
      disclaimerView.setText(banner.getDisclaimer());
    }
    // The sizes are in sp, so they follow the user's font scale. They are reapplied on every
    // setBanner.
    if (largeTextMode) {
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
      descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
      disclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    } else {
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
      descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      disclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
  }
}
