/*
 * Lays out a full-screen promo in code: a horizontal card carousel fills the space above a bottom
 * strip with an icon, a one-line title, a category line and a call-to-action button, and a close
 * button stays hidden until showCloseButton. setBanner fills these views from a Banner and passes
 * its cards to the recycler. setClickHandler either makes the whole view clickable or routes
 * touches on chosen views through onTouch, which checks a per-view flag and calls onClick on
 * release. onClick reports the banner and the recycler's visible cards, so it acts only after both
 * setBanner and setClickHandler have run. Video callbacks do nothing.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.PromoCard;
import com.my.target.core.models.ClickArea;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.models.ImageData;

import java.util.HashMap;
import java.util.List;

/**
 * Полноэкранный промо-баннер с горизонтальной каруселью карточек.
 * Содержит блок с иконкой, заголовком, категориями и кнопкой действия.
 */
public class FSPromoCarouselHorizontalView extends FSPromoView implements View.OnClickListener, View.OnTouchListener {

    /**
     * Ids are generated once when the class loads and shared by every instance. The RelativeLayout
     * rules below use them (RIGHT_OF iconImageId, LEFT_OF ctaButtonId, BELOW textLayoutId, ABOVE
     * contentId), so each anchor view must have its id set for those rules to resolve.
     */
    private static final int closeButtonId = DimensionHelper.generateViewId();
    private static final int iconImageId = DimensionHelper.generateViewId();
    private static final int textLayoutId = DimensionHelper.generateViewId();
    private static final int titleId = DimensionHelper.generateViewId();
    private static final int contentId = DimensionHelper.generateViewId();
    private static final int ctaButtonId = DimensionHelper.generateViewId();
    private static final int categoryLayoutId = DimensionHelper.generateViewId();
    private static final int categoryId = DimensionHelper.generateViewId();

    /**
     * Holds each view wired to onTouch and whether a tap on it counts as a click. It is filled
     * only in the partial-click branch of setClickHandler; views missing from it fall back to
     * default touch handling.
     */
    private final HashMap<View, Boolean> touchableViews =  new HashMap<>();
    private final IconButton closeButton;
    private final DimensionHelper dimens;
    private final IconButton adChoicesButton;
    private final TextView titleView;
    private final TextView categoryView;
    private final CacheImageView iconView;
    private final Button ctaButton;
    private final RelativeLayout contentLayout;
    private final FSPromoRecyclerHorizontalView cardsRecycler;
    /**
     * onClick needs both banner and clickListener; a tap that arrives before setBanner and
     * setClickHandler have both been called is dropped.
     */
    private Banner banner;
    private PromoClickListener clickListener;

    public FSPromoCarouselHorizontalView(final Context context) {
        super(context);

        // Sets a normal/pressed selector for the whole view. onTouch later uses the same two
        // colours by hand to show a pressed state on touches it consumes.
        DimensionHelper.setSelectorBackground(this, 0xFFFFFFFF, 0xFFC5EAF8);

        closeButton = new IconButton(context);
        dimens = new DimensionHelper(context);
        adChoicesButton = new IconButton(context);
        titleView = new TextView(context);
        categoryView = new TextView(context);

        iconView = new CacheImageView(context);

        ctaButton = new Button(context);
        ctaButton.setId(ctaButtonId);
        ctaButton.setPadding(dimens.dpToPx(15), dimens.dpToPx(10), dimens.dpToPx(15), dimens.dpToPx(10));
        ctaButton.setMinimumWidth(dimens.dpToPx(100));
        // With no transformation method, the CTA text is shown exactly as the banner gives it,
        // rather than changed by the button's default text transformation.
        ctaButton.setTransformationMethod(null);
        ctaButton.setSingleLine();
        ctaButton.setTextSize(18);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);
        // setElevation exists only from API 21, so older devices get the button without a shadow.
        if (DimensionHelper.isApiAtLeast(21)) {
            ctaButton.setElevation(dimens.dpToPx(2));
        }
        DimensionHelper.setRoundedSelectorBackground(ctaButton, 0xFF00ABF2, 0xFF0076A9, dimens.dpToPx(2));
        ctaButton.setTextColor(0xFFFFFFFF);

        final RelativeLayout.LayoutParams ctaButtonLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Pins the CTA to the right of the bottom strip. The title and category frames are LEFT_OF
        // it, so they take the width between the icon and the button and are ellipsized there.
        ctaButtonLayoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ctaButtonLayoutParams.setMargins(dimens.dpToPx(12), dimens.dpToPx(12), 0, dimens.dpToPx(12));
        ctaButton.setLayoutParams(ctaButtonLayoutParams);

        contentLayout = new RelativeLayout(context);
        contentLayout.setId(contentId);
        contentLayout.setPadding(dimens.dpToPx(10), dimens.dpToPx(0), dimens.dpToPx(10), dimens.dpToPx(0));

        closeButton.setId(closeButtonId);
        closeButton.setContentDescription("close");
        final RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        closeLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        // Starts hidden; showCloseButton is the only place here that shows it.
        closeButton.setVisibility(View.GONE);
        closeButton.setLayoutParams(closeLayoutParams);

        iconView.setId(iconImageId);
        iconView.setContentDescription("icon");
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(22);

        //titleview with layout
        final FrameLayout textLayout = new FrameLayout(getContext());
        // The title sits in its own frame placed between the icon and the CTA. The category frame
        // refers to this id with BELOW, which stacks the category under the title.
        textLayout.setId(textLayoutId);
        final RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconImageId);
        textLayoutParams.addRule(RelativeLayout.LEFT_OF, ctaButtonId);
        textLayout.setLayoutParams(textLayoutParams);

        categoryView.setId(categoryId);
        categoryView.setTextSize(18);
        categoryView.setLines(1);
        categoryView.setEllipsize(TextUtils.TruncateAt.END);

        //categoryView with layout
        final FrameLayout categoryLayout = new FrameLayout(getContext());
        categoryLayout.setId(categoryLayoutId);
        final RelativeLayout.LayoutParams categoryLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        categoryLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconImageId);
        categoryLayoutParams.addRule(RelativeLayout.BELOW, textLayoutId);
        categoryLayoutParams.addRule(RelativeLayout.LEFT_OF, ctaButtonId);

        categoryLayout.setLayoutParams(categoryLayoutParams);

        //карточки
        cardsRecycler = new FSPromoRecyclerHorizontalView(context);
        // 16dp of padding above the cards and 12dp below them keep the cards clear of the screen
        // top and of the bottom strip.
        cardsRecycler.setPadding(0, dimens.dpToPx(16), 0, dimens.dpToPx(12));
        // The recycler gets a 10dp margin for its edge slides; HorizontalCardLayoutManager puts a
        // value of this kind on the outer side of the first and last card.
        cardsRecycler.setSideSlidesMargins(dimens.dpToPx(10));

        //присоединяем все слои
        contentLayout.addView(ctaButton);
        contentLayout.addView(iconView);
        titleView.setId(titleId);
        contentLayout.addView(textLayout);
        final RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        textLayout.addView(titleView, titleLayoutParams);

        contentLayout.addView(categoryLayout);

        final RelativeLayout.LayoutParams categoryTextLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        categoryLayout.addView(categoryView, categoryTextLayoutParams);

        final RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Pins the strip to the bottom of this view. The carousel is then placed ABOVE contentId,
        // which is why contentLayout needs an id.
        contentLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        contentLayout.setLayoutParams(contentLayoutParams);

        addView(contentLayout);

        final RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The carousel takes the full width and all height left above the bottom strip.
        cardLayoutParams.addRule(RelativeLayout.ABOVE, contentId);
        cardsRecycler.setLayoutParams(cardLayoutParams);

        addView(cardsRecycler);
        // The close button is added last, so it draws above the carousel and the strip.
        addView(closeButton);
    }

    @Override
    public void setBanner(final Banner banner) {
        // The banner is dereferenced without a check, so it must not be null.
        super.setBanner(banner);
        this.banner = banner;

        ctaButton.setText(banner.getCtaText());

        final ImageData closeImageData = banner.getCloseIcon();
        // The banner's close icon is used only if it carries a bitmap. Otherwise a 28dp close
        // bitmap is generated; if that returns null, the button keeps whatever bitmap it already
        // had.
        if ((closeImageData != null) && (closeImageData.getData() != null)) {
            closeButton.setBitmap(closeImageData.getData(), true);
        } else {
            final Bitmap bitmap = com.my.target.core.resources.BitmapResources.createCloseBitmap(dimens.dpToPx(28));
            if (bitmap != null) {
                closeButton.setBitmap(bitmap, false);
            }
        }

        final RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        int iconWidth = 0;
        int iconHeight = 0;

        final ImageData image = banner.getIcon();
        if (image != null) {
            iconWidth = image.getWidth();
            iconHeight = image.getHeight();
        }

        // With no icon, or a zero dimension, the icon keeps wrap_content. Otherwise the width is
        // fixed at 64dp and the height follows the image's aspect ratio: a 128x96 image gives a
        // height of 64dp × 0.75 = 48dp in pixels.
        if ((iconWidth != 0) && (iconHeight != 0)) {
            final int imageWidth = dimens.dpToPx(64);
            // Casting to float before dividing keeps the ratio; integer division would make 96/128
            // equal 0 and collapse the height.
            final int imageHeight = (int) (dimens.dpToPx(64) * ((float) iconHeight / iconWidth));

            iconLayoutParams.width = imageWidth;
            iconLayoutParams.height = imageHeight;
        }

        iconView.setLayoutParams(iconLayoutParams);

        if (image != null) {
            iconView.setImageBitmap(image.getData());
        }

        titleView.setTextColor(0xFF000000);
        titleView.setText(banner.getTitle());

        final String category = banner.getCategory();
        final String subcategory = banner.getSubcategory();
        // Joins category and subcategory with ", " only when both are present: "Games" and
        // "Puzzle" give "Games, Puzzle", and only "Puzzle" gives "Puzzle". If both are empty, the
        // view is GONE, so its frame collapses under the title.
        String categoryText = "";

        if (!TextUtils.isEmpty(category)) {
            categoryText += category;
        }
        if (!TextUtils.isEmpty(categoryText) && !TextUtils.isEmpty(subcategory)) {
            categoryText += ", ";
        }
        if (!TextUtils.isEmpty(subcategory)) {
            categoryText += subcategory;
        }

        if (!TextUtils.isEmpty(categoryText)) {
            categoryView.setText(categoryText);
            categoryView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
        }

        final List<PromoCard> cards = banner.getCards();
        // Hands the banner's cards to the recycler, which builds its adapter from them.
        cardsRecycler.createFSPromoCardAdapter(cards);
    }

    /**
     * This layout has no video. Every video callback and setter is empty, and both status queries
     * report false.
     */
    @Override
    public final void onVideoStarted() {
    }

    @Override
    public final void onVideoStateChanged(final int state) {
    }

    @Override
    public final void prepareVideo(Banner banner) {

    }

    @Override
    public final void onVolumeChanged(boolean isVolumeOn) {

    }

    @Override
    public void setTimeChanged(float seconds) {

    }

    @Override
    public void setVideoListener(VideoTextureView.VideoListener videoListener) {

    }

    @Override
    public final boolean isVideoPlaying() {
        return false;
    }

    @Override
    public final boolean isVideoCompleted() {
        return false;
    }

    @Override
    public final void onVideoPaused() {

    }

    @Override
    public final void onVideoResumed() {

    }

    @Override
    public final void onVideoEnded() {

    }

    @Override
    public final void onVideoRestarted() {

    }

    @Override
    public final void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final IconButton getAdChoicesButton() {
        // Returns the button created in the constructor; no code in this class adds it to the
        // layout.
        return adChoicesButton;
    }

    @Override
    public void setCloseListener(final View.OnClickListener closeListener) {
        closeButton.setOnClickListener(closeListener);
    }

    @Override
    public void setOnMediaViewClickListener(MediaListener mediaListener) {

    }

    /**
     * In whole-banner mode, the listener becomes this view's own click listener and the pressed
     * selector is applied again. Otherwise each tappable area gets onTouch with its own flag, and
     * the background flag covers both this view and the bottom strip. In both modes, the card
     * carousel reports clicks to the same listener.
     */
    @Override
    public void setClickHandler(final ClickArea clickArea, final PromoClickListener clickListener) {
        this.clickListener = clickListener;

        if (clickArea.wholeBannerClickable) {
            setOnClickListener(clickListener);
            DimensionHelper.setSelectorBackground(this, 0xFFFFFFFF, 0xFFC5EAF8);
            setClickable(true);
        } else {
            titleView.setOnTouchListener(this);
            categoryView.setOnTouchListener(this);
            iconView.setOnTouchListener(this);
            setOnTouchListener(this);
            contentLayout.setOnTouchListener(this);
            touchableViews.put(titleView, clickArea.titleClickable);
            touchableViews.put(categoryView, clickArea.categoryClickable);
            touchableViews.put(iconView, clickArea.iconClickable);
            touchableViews.put(this, clickArea.backgroundClickable);
            touchableViews.put(contentLayout, clickArea.backgroundClickable);
            // The CTA is handled as an ordinary click rather than through touchableViews. When it
            // isn't clickable, it is also disabled, so it shows as inactive and ignores taps.
            if (clickArea.ctaClickable) {
                ctaButton.setOnClickListener(this);
                ctaButton.setEnabled(true);
            } else {
                ctaButton.setOnClickListener(null);
                ctaButton.setEnabled(false);
            }
        }

        cardsRecycler.setOnPromoClickListener(clickListener);
    }

    /**
     * A view not in touchableViews returns false, so its events follow normal dispatch. A view
     * mapped to false returns true, which swallows the gesture so the tap does nothing and doesn't
     * pass on. A view mapped to true returns true for the whole gesture so it keeps getting events
     * through ACTION_UP. It is tinted on DOWN, reset on CANCEL or UP, and clicked on UP wherever
     * the finger lifts. setBackgroundColor replaces the selector drawable set earlier.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (touchableViews.containsKey(view)) {
            if (!touchableViews.get(view)) {
                return true;
            }
        } else {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(0xFFC5EAF8);
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0xFFFFFFFF);
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundColor(0xFFFFFFFF);
                onClick(view);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * This is the click target for both the CTA and touch-derived taps. The view that was clicked
     * is ignored, and each click reports the banner with the cards visible at that moment.
     */
    @Override
    public void onClick(final View v) {
        if ((clickListener != null) && (banner != null)) {
            clickListener.onPromoClick(banner, cardsRecycler.getVisibleCards());
        }
    }

    /**
     * Measures each card to a fixed share of the carousel width. It first tries width/2.5, then
     * shrinks to width/3.5 when the next card would show only a sliver or almost all of itself.
     */
    static final class HorizontalCardLayoutManager extends FSPromoLayoutManager {

        HorizontalCardLayoutManager(final Context context) {
            super(context);
        }

        @Override
        public final void measureChildWithMargins(final View child, final int widthUsed,
                                            final int heightUsed) {
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float width = getWidth();
            // For example, a carousel 1000px wide first gets cards 400px wide.
            final int maxWidth = (int) (width / 2.5f);
            final int exactDividerWidth = this.exactDividerWidth;

            // A zero side margin falls back to the divider width. The value is written back to the
            // field, so later children reuse it.
            if (sideSlidesMargins == 0) {
                sideSlidesMargins = exactDividerWidth;
            }
            // View type 1 marks the first card and 2 the last. Their outer side gets the
            // side-slide margin and their inner side gets the divider width; all other cards get
            // the divider width on both sides.
            if (getItemViewType(child) == 1) { // если мы сейчас первая карта
                lp.leftMargin = sideSlidesMargins;
                lp.rightMargin = exactDividerWidth;
            } else if (getItemViewType(child) == 2) { //если мы сейчас последняя карта
                lp.rightMargin = sideSlidesMargins;
                lp.leftMargin = exactDividerWidth;
            } else { //если мы сейчас на промежутке между первой и последней карточкой
                lp.leftMargin = exactDividerWidth;
                lp.rightMargin = exactDividerWidth;
            }

            // getChildMeasureSpec makes a non-negative child size exact, so the card is measured
            // at exactly maxWidth. The height follows lp.height.
            measureCard(child, widthUsed, heightUsed, lp, maxWidth, lp.height);

            //Проверяем, какая доля следующей карточки видна на экране.
            final int childWidth = child.getMeasuredWidth();
            // This finds how much of the next card shows after the whole cards plus their
            // dividers. For example, width 1000 with card 400 and divider 70 gives 1000 % 470 =
            // 60, and 60/400 = 0.15, which is below 0.2. The card is then remeasured at 1000/3.5 =
            // 285px, and this result is not checked again.
            float mod = width % (childWidth + exactDividerWidth); //учитываем отступ между каждыми двумя карточками
            final float modW = mod / childWidth; //получаем остаток
            if (modW < 0.2f || modW > 0.8f) { //если остаток почти нулевой или почти целая карточка, то уменьшаем наши карточки.
                measureCard(child, widthUsed, heightUsed, lp, (int) (width / 3.5f), lp.height);
            }
        }

        private void measureCard(final View child, final int widthUsed, final int heightUsed,
                                 final RecyclerView.LayoutParams lp, final int maxCardWidth, final int maxCardHeight) {
            // Width and height specs come from the manager's size and mode, less padding, this
            // child's margins and the space already used. The given maximum is passed as the child
            // dimension, so non-negative values are exact and MATCH_PARENT or WRAP_CONTENT keep
            // their usual meaning.
            final int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() +
                            lp.leftMargin + lp.rightMargin
                            + widthUsed, maxCardWidth, canScrollHorizontally());

            final int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() +
                            lp.topMargin + lp.bottomMargin
                            + heightUsed, maxCardHeight, canScrollVertically());

            child.measure(widthSpec, heightSpec);
        }
    }
}
