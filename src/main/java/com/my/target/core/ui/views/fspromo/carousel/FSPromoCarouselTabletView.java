/*
 * Builds a tablet full-screen promo: a header with icon, bold title and category, a description
 * under it, and a card carousel under that, all in a vertically centred container, plus a close
 * button hidden until showCloseButton. The constructor scales text and icon sizes from the
 * display's shortest side and picks a card width ratio from its aspect ratio. onStateChanged
 * applies either that ratio or a fixed 3.8 to TabletCardLayoutManager. setBanner fills the views,
 * setClickHandler decides which areas are tappable, onTouch turns permitted taps into onClick, and
 * onClick reports the banner with the visible cards.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

public class FSPromoCarouselTabletView extends FSPromoView implements View.OnClickListener, View.OnTouchListener {
    /**
     * These static sizes are rewritten by every constructor run, so all instances see the values
     * from the most recently built view's display. titleTextSize sizes the description and
     * category text.
     */
    static int titleTextSize = 18;
    static int categoryTextSize = 18;
    private static final int closeButtonId = DimensionHelper.generateViewId();
    private static final int iconImageId = DimensionHelper.generateViewId();
    private static final int titleId = DimensionHelper.generateViewId();
    private static final int descriptionId = DimensionHelper.generateViewId();
    private static final int layoutId = DimensionHelper.generateViewId();
    private static final int categoryId = DimensionHelper.generateViewId();
    private static final int cardsId = DimensionHelper.generateViewId();
    private final HashMap<View, Boolean> touchableViews;
    private final TextView descriptionView;
    private final IconButton closeButton;
    private final DimensionHelper dimens;
    private final IconButton adChoicesButton;
    private final TextView titleView;
    private final TextView categoryView;
    private final CacheImageView iconView;
    private final FSPromoRecyclerTabletView cardsRecycler;
    /**
     * Both defaults are replaced in the constructor by values scaled or chosen from the display.
     */
    private int iconSizeDp = 96;
    private float cardWidthRatio = 1.5f;
    private Banner banner;
    private PromoClickListener clickListener;

    public FSPromoCarouselTabletView(final Context context) {
        super(context);

        DimensionHelper.setSelectorBackground(this, 0xFFFFFFFF, 0xFFC5EAF8);
        // Reads the real display size in pixels and the density; without a window manager the
        // metrics keep their default values.
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        final float density = metrics.density;
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;

        // This is the long side over the short side, so it is at least 1 and independent of
        // orientation.
        cardWidthRatio = Math.max(width, height) / (float) Math.min(width, height);

        // Near-square screens get 2.5, and wider ones get 1.5. For example, 1280x1024 gives 1.25
        // and so 2.5, while 1920x1200 gives 1.6 and so 1.5. onStateChanged divides the carousel
        // width by this value for state 1.
        if (cardWidthRatio < 1.5f) {
            cardWidthRatio = 2.5f;
        } else {
            cardWidthRatio = 1.5f;
        }

        // Scales by the shortest side in dp relative to 600dp. An 800dp side gives factor 1.333,
        // so the title is 40sp, titleTextSize and categoryTextSize are 24 and the icon is 128dp. A
        // 600dp side gives factor 1, and 300dp gives 0.5.
        float factor = 1 + (Math.min(width / density, height / density) - 600) * 1f / 600;
        int width200 = (int) (30 * factor);
        titleTextSize = (int) (18 * factor);
        iconSizeDp = (int) (96 * factor);
        categoryTextSize = (int) (18 * factor);
        closeButton = new IconButton(context);
        dimens = new DimensionHelper(context);
        adChoicesButton = new IconButton(context);
        titleView = new TextView(context);
        categoryView = new TextView(context);
        iconView = new CacheImageView(context);

        final RelativeLayout contentLayout = new RelativeLayout(context);
        contentLayout.setId(layoutId);
        contentLayout.setPadding(dimens.dpToPx(20), dimens.dpToPx(0), dimens.dpToPx(20), dimens.dpToPx(0));

        closeButton.setId(closeButtonId);
        closeButton.setContentDescription("close");
        final RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        closeLayoutParams.setMargins(dimens.dpToPx(10), dimens.dpToPx(10), dimens.dpToPx(10), dimens.dpToPx(10));

        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setVisibility(View.GONE);
        closeButton.setLayoutParams(closeLayoutParams);

        descriptionView = new TextView(context);
        descriptionView.setId(descriptionId);
        descriptionView.setTextColor(0xFF000000);
        descriptionView.setTextSize(titleTextSize);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams1.setMargins(dimens.dpToPx(20), 0, dimens.dpToPx(20), 0);
        // Places the description under the header block (layoutId), between it and the carousel.
        layoutParams1.addRule(RelativeLayout.BELOW, layoutId);
        descriptionView.setLayoutParams(layoutParams1);

        iconView.setId(iconImageId);
        iconView.setContentDescription("icon");
        titleView.setId(titleId);
        //titleview
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams2.setMargins(dimens.dpToPx(4), 0, dimens.dpToPx(4), 0);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(null, Typeface.BOLD);

        layoutParams2.addRule(RelativeLayout.RIGHT_OF, iconImageId);
        titleView.setTextSize(width200);
        titleView.setLayoutParams(layoutParams2);

        //categoryView
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams3.addRule(RelativeLayout.RIGHT_OF, iconImageId);
        layoutParams3.addRule(RelativeLayout.BELOW, titleId);
        layoutParams3.setMargins(dimens.dpToPx(4), 0, dimens.dpToPx(4), 0);

        categoryView.setId(categoryId);
        categoryView.setTextSize(titleTextSize);
        categoryView.setLines(1);
        categoryView.setEllipsize(TextUtils.TruncateAt.END);
        categoryView.setLayoutParams(layoutParams3);

        //карточки
        cardsRecycler = new FSPromoRecyclerTabletView(context);
        cardsRecycler.setId(cardsId);
        cardsRecycler.setPadding(0, dimens.dpToPx(16), 0, dimens.dpToPx(12));
        // The recycler gets a 20dp margin for its edge slides; TabletCardLayoutManager puts a
        // value of this kind on the outer side of the first and last card.
        cardsRecycler.setSideSlidesMargins(dimens.dpToPx(20));

        final RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Stacks the carousel under the description; its height wraps the measured cards.
        cardLayoutParams.addRule(RelativeLayout.BELOW, descriptionId);
        cardsRecycler.setLayoutParams(cardLayoutParams);

        final RelativeLayout textRelLayout = new RelativeLayout(getContext());
        final RelativeLayout.LayoutParams gridFirstLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Centres the header, description and carousel as one block inside this view.
        gridFirstLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textRelLayout.setLayoutParams(gridFirstLayoutParams);

        contentLayout.addView(iconView);
        contentLayout.addView(titleView);
        contentLayout.addView(categoryView);
        final RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // A 20dp top margin separates the header from the top of the centred block.
        titleLayoutParams.setMargins(0, dimens.dpToPx(20), 0, 0);
        contentLayout.setLayoutParams(titleLayoutParams);

        textRelLayout.addView(contentLayout);
        textRelLayout.addView(descriptionView);
        textRelLayout.addView(cardsRecycler);

        addView(textRelLayout);

        // The close button is added after the content, so it draws on top, 10dp in from the right
        // edge.
        addView(closeButton);

        // Stays empty until setClickHandler's partial-click branch fills it.
        touchableViews = new HashMap<>();
    }

    /**
     * The banner must not be null. The close icon follows the same rule: use the banner's bitmap
     * if it has one, else a generated 28dp bitmap, else keep the current one. The icon width is
     * iconSizeDp, with the height scaled by aspect ratio, so a 100x50 icon at 128dp becomes 128dp
     * wide and 64dp high.
     */
    @Override
    public void setBanner(final Banner banner) {
        super.setBanner(banner);
        this.banner = banner;

        final ImageData closeImageData = banner.getCloseIcon();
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

        if ((iconWidth != 0) && (iconHeight != 0)) {
            final int imageWidth = dimens.dpToPx(iconSizeDp);
            final int imageHeight = (int) (dimens.dpToPx(iconSizeDp) * ((float) iconHeight / iconWidth));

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
        // Joins category and subcategory with ", " only when both are non-empty. When both are
        // empty, the view is GONE.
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

        descriptionView.setText(banner.getDescription());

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

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setClickHandler(final ClickArea clickArea, final PromoClickListener clickListener) {
        // In whole-banner mode, the listener handles clicks on this view directly. Otherwise,
        // title, category, icon, description and this view's background each get onTouch with
        // their own flag. The card carousel always reports clicks to the same listener.
        this.clickListener = clickListener;

        if (clickArea.wholeBannerClickable) {
            setOnClickListener(clickListener);
            DimensionHelper.setSelectorBackground(this, 0xFFFFFFFF, 0xFFC5EAF8);
            setClickable(true);
        } else {
            titleView.setOnTouchListener(this);
            categoryView.setOnTouchListener(this);
            iconView.setOnTouchListener(this);
            descriptionView.setOnTouchListener(this);
            setOnTouchListener(this);
            touchableViews.put(titleView, clickArea.titleClickable);
            touchableViews.put(categoryView, clickArea.categoryClickable);
            touchableViews.put(iconView, clickArea.iconClickable);
            touchableViews.put(descriptionView, clickArea.descriptionClickable);
            touchableViews.put(this, clickArea.backgroundClickable);
        }

        cardsRecycler.setOnPromoClickListener(clickListener);
    }

    /**
     * Views not in touchableViews return false and follow normal dispatch. Views mapped to false
     * swallow the gesture, so nothing happens. Views mapped to true consume the gesture, tint the
     * background on DOWN, reset it on CANCEL or UP, and click on UP. This replaces the
     * constructor's selector with a plain colour.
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

    @Override
    public void onClick(final View v) {
        // Acts only once both a listener and a banner are set. It ignores which view was tapped
        // and reports the cards visible at that moment.
        if ((clickListener != null) && (banner != null)) {
            clickListener.onPromoClick(banner, cardsRecycler.getVisibleCards());
        }
    }

    /**
     * The recycler's layout manager must be a TabletCardLayoutManager, or the cast fails. State 1
     * uses the display-based ratio, and any other state uses 3.8. On a 1600px-wide carousel, that
     * gives cards 1067px wide at ratio 1.5 and 421px at ratio 3.8.
     */
    @Override
    protected final void onStateChanged(final int state) {
        super.onStateChanged(state);
        final FSPromoLayoutManager layoutManager = cardsRecycler.getCardLayoutManager();
        if (state == 1) {
            ((TabletCardLayoutManager) layoutManager).setCardRatio(cardWidthRatio);
        } else {
            ((TabletCardLayoutManager) layoutManager).setCardRatio(3.8f);
        }
    }

    /**
     * Measures each card once, at exactly the carousel width divided by cardRatio, with no second
     * pass. Margins follow the view type: 1 is first and 2 is last, with the side-slide margin on
     * the outer side, and all others get the divider width on both sides.
     */
    static final class TabletCardLayoutManager extends FSPromoLayoutManager {
        private float cardRatio = 2.5f;

        @Override
        public final void measureChildWithMargins(final View child, final int widthUsed,
                                            final int heightUsed) {
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float width = getWidth();
            final int maxWidth = (int) (width / cardRatio);
            final int exactDividerWidth = this.exactDividerWidth;

            // A zero side margin falls back to the divider width. The value is written back so
            // later children reuse it.
            if (sideSlidesMargins == 0) {
                sideSlidesMargins = exactDividerWidth;
            }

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

            // A non-negative maxWidth gives an exact width spec. The height follows lp.height
            // after removing padding, margins and the space already used.
            final int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() +
                            lp.leftMargin + lp.rightMargin
                            + widthUsed, maxWidth, canScrollHorizontally());

            final int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() +
                            lp.topMargin + lp.bottomMargin
                            + heightUsed, lp.height, canScrollVertically());

            child.measure(widthSpec, heightSpec);
        }

        final void setCardRatio(final float cardRatio) {
            this.cardRatio = cardRatio;
        }

        TabletCardLayoutManager(final Context context) {
            super(context);
        }
    }
}
