/*
 * Builds a full-screen promo layout with a close button at the top right, a header of icon, title
 * and category, a description, and a card list that fills the rest of the height. setBanner fills
 * these views from a Banner and passes its cards to the list. setClickHandler makes either the
 * whole view or chosen sub-views clickable, and records per-view flags that onTouch checks. Every
 * accepted click ends in onClick, which reports the banner and the cards currently visible in the
 * list. Of the playback methods, only playVideo changes anything: it shows the close button.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.PromoCard;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.models.ImageData;

import java.util.HashMap;
import java.util.List;

public class FSPromoCarouselVerticalView extends FSPromoView implements View.OnClickListener, View.OnTouchListener {

    /**
     * Ids are generated once per class and shared by all instances, so the RelativeLayout rules
     * below (BELOW, RIGHT_OF) can refer to sibling views by id.
     */
    private final static int closeButtonId = DimensionHelper.generateId();
    private final static int iconViewId = DimensionHelper.generateId();
    private final static int titleViewId = DimensionHelper.generateId();
    private final static int containerId = DimensionHelper.generateId();
    private final static int recyclerViewId = DimensionHelper.generateId();
    private final static int descriptionViewId = DimensionHelper.generateId();
    private final static int categoryViewId = DimensionHelper.generateId();

    private final IconButton closeButton;
    private final IconButton secondaryButton;
    private final TextView titleView;
    private final TextView categoryView;
    private final TextView descriptionView;
    private final CacheImageView iconView;
    private final FSPromoRecyclerVerticalView recyclerView;
    private final DimensionHelper metrics;
    /**
     * Stored by setBanner; onClick does nothing while this is still null.
     */
    private Banner banner;
    private PromoClickListener clickHandler;
    /**
     * Maps each touch-tracked view to whether a tap on it counts as a click. Only the per-view
     * branch of setClickHandler fills it.
     */
    private final HashMap<View, Boolean> clickableViews;

    public FSPromoCarouselVerticalView(Context context) {
        super(context);
        DimensionHelper.applyClickBackground(this, 0xffffffff, 0xffc5eaf8);

        closeButton = new IconButton(context);
        metrics = new DimensionHelper(context);
        secondaryButton = new IconButton(context);
        titleView = new TextView(context);
        categoryView = new TextView(context);
        descriptionView = new TextView(context);
        iconView = new CacheImageView(context);

        // Add container for title and icon
        RelativeLayout doubleContainer = new RelativeLayout(context);
        doubleContainer.setId(containerId);
        doubleContainer.setPadding(metrics.dpToPx(10), metrics.dpToPx(0),
                metrics.dpToPx(10), metrics.dpToPx(0));

        RelativeLayout.LayoutParams doubleContainerLayout = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The close button starts out GONE, so the header first sits at the top. Once playVideo
        // shows the button, the header moves below it.
        doubleContainerLayout.addRule(RelativeLayout.BELOW, closeButtonId);
        doubleContainer.setLayoutParams(doubleContainerLayout);

        // Close button
        closeButton.setId(closeButtonId);
        closeButton.setContentDescription("close");

        RelativeLayout.LayoutParams closeButtonLayout =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Stays hidden until playVideo makes it visible.
        closeButton.setVisibility(GONE);
        closeButton.setLayoutParams(closeButtonLayout);

        // Icon
        iconView.setId(iconViewId);
        iconView.setContentDescription("icon");

        // Title
        titleView.setId(titleViewId);
        RelativeLayout.LayoutParams titleViewLayout = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Both title and category sit right of the icon, and category is below title, so the two
        // text lines form a block beside the icon.
        titleViewLayout.addRule(RelativeLayout.RIGHT_OF, iconViewId);
        titleView.setTextSize(22);
        titleView.setLayoutParams(titleViewLayout);

        // Category view
        categoryView.setId(categoryViewId);
        RelativeLayout.LayoutParams categoryViewLayout = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        categoryViewLayout.addRule(RelativeLayout.RIGHT_OF, iconViewId);
        categoryViewLayout.addRule(RelativeLayout.BELOW, titleViewId);

        categoryView.setTextSize(18);
        categoryView.setLines(1);
        categoryView.setEllipsize(TextUtils.TruncateAt.END);
        categoryView.setLayoutParams(categoryViewLayout);

        // Description body
        descriptionView.setId(descriptionViewId);
        descriptionView.setPadding(metrics.dpToPx(10), metrics.dpToPx(4), metrics.dpToPx(10),
                metrics.dpToPx(4));

        RelativeLayout.LayoutParams webViewLayout =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placed under the icon/title container, with a 12dp gap before the card list below it.
        webViewLayout.addRule(RelativeLayout.BELOW, containerId);
        webViewLayout.bottomMargin = metrics.dpToPx(12);

        descriptionView.setTextSize(18);
        descriptionView.setLayoutParams(webViewLayout);
        descriptionView.setTextColor(0xff000000);

        recyclerView = new FSPromoRecyclerVerticalView(context);
        recyclerView.setId(recyclerViewId);
        RelativeLayout.LayoutParams recyclerViewLayout =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // MATCH_PARENT plus BELOW the description makes the list take all remaining height under
        // the text.
        recyclerViewLayout.addRule(RelativeLayout.BELOW, descriptionViewId);
        recyclerView.setPadding(0, 0, 0, metrics.dpToPx(8));

        recyclerView.setSideSlidesMargins(metrics.dpToPx(10));
        recyclerView.setLayoutParams(recyclerViewLayout);
        // The list is added first, so the header, description and close button added afterwards
        // draw on top of it where they overlap.
        addView(recyclerView);

        // Add icon and title views to container
        doubleContainer.addView(iconView);
        doubleContainer.addView(titleView);
        doubleContainer.addView(categoryView);
        addView(doubleContainer);
        addView(descriptionView);
        addView(closeButton);

        // Starts empty, so onTouch passes on every event until the per-view branch of
        // setClickHandler registers views.
        clickableViews = new HashMap<>();
    }

    @Override
    public final void playVideo() {
        // Only the close button reacts to playback here; the view has no video to start.
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void pauseVideo() {

    }

    @Override
    public final void bindBanner(Banner banner) {

        // Empty
    }

    @Override
    public final void setPlaybackState(int pauseState) {

    }

    @Override
    public final void setPlaying(boolean playing) {

    }

    @Override
    public final boolean isPlaying() {
        // Always false, so callers always see this view as not playing.
        return false;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final IconButton getSoundButton() {
        return secondaryButton;
    }

    @Override
    public final void showControls() {

    }

    @Override
    public final void hideControls() {

    }

    @Override
    public final void showPlaceholder() {

    }

    @Override
    public final void hidePlaceholder() {

    }

    @Override
    public void setTimeChanged(float time) {

    }

    @Override
    public void setBanner(Banner b) {
        super.setBanner(b);
        // Kept separately so onClick can report the banner.
        this.banner = b;
        ImageData closeIcon = b.getCloseIcon();
        // Bind close button
        if (closeIcon != null && closeIcon.getData() != null) {
            closeButton.setBitmap(closeIcon.getData(), true);
        } else {
            Bitmap closeBitmap = BitmapResources.getCloseBitmap(metrics.dpToPx(28));
            if (closeBitmap != null) {
                closeButton.setBitmap(closeBitmap, false);
            }
        }

        // Bind icon
        RelativeLayout.LayoutParams iconViewLayout = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int imageHeight = 0;
        int imageWidth = 0;
        ImageData imageData = b.getIcon();
        if (imageData != null) {
            imageWidth = imageData.getWidth();
            imageHeight = imageData.getHeight();
        }

        // The icon is scaled to a 64dp width while keeping its aspect ratio. Example: a 200x100
        // icon with 64dp = 128px gives 100/200*128 = 64px height. If either size is 0, the icon
        // stays WRAP_CONTENT, which also avoids dividing by zero.
        if (imageWidth != 0 && imageHeight != 0) {
            int calculatedHeight = (int) ((float) imageHeight / imageWidth * metrics.dpToPx(64));
            int calculatedWidth = metrics.dpToPx(64);
            iconViewLayout.width = calculatedWidth;
            iconViewLayout.height = calculatedHeight;
        }

        iconView.setLayoutParams(iconViewLayout);

        if (imageData != null) {
            iconView.setImageBitmap(imageData.getData());
        }

        // Bind title
        titleView.setTextColor(0xff000000);
        titleView.setText(b.getTitle());

        // Bind category
        String category = b.getCategory();
        String subcategory = b.getSubcategory();
        // Joins category and subcategory. "Games" and "Puzzle" become "Games, Puzzle". If only one
        // is non-empty, it is used alone without a comma. If both are empty, the category line is
        // hidden.
        String subtitle = "";

        if (!TextUtils.isEmpty(category)) {
            subtitle += category;
        }

        // A comma is added only when a category was already appended and a subcategory follows.
        if (!TextUtils.isEmpty(subtitle)
                && !TextUtils.isEmpty(subcategory)) {
            subtitle += ", ";
        }

        if (!TextUtils.isEmpty(subcategory)) {
            subtitle += subcategory;
        }

        if (!TextUtils.isEmpty(subtitle)) {
            categoryView.setText(subtitle);
            categoryView.setVisibility(VISIBLE);
        } else {
            categoryView.setVisibility(GONE);
        }

        // Bind description
        descriptionView.setText(b.getDescription());

        // Bind list of promo cards
        List<PromoCard> cards = b.getCards();
        // The recycler builds its card adapter from this list; this view keeps no reference to the
        // cards.
        recyclerView.createFSPromoCardAdapter(cards);
    }

    @Override
    public void setOnMediaViewClickListener(MediaListener mediaListener) {

        // Empty
    }

    @Override
    public void setCloseListener(OnClickListener closeListener) {
        closeButton.setOnClickListener(closeListener);
    }

    @Override
    public void setClickHandler(ClickArea clickArea, PromoClickListener clickHandler) {
        this.clickHandler = clickHandler;

        // Whole-view mode sets the click listener on this view and reapplies the same pressed
        // background as the constructor. No touch listeners or map entries are added in this mode.
        if (clickArea.wholeViewClickable) {
            setOnClickListener(clickHandler);
            DimensionHelper.applyClickBackground(this, 0xffffffff, 0xffc5eaf8);
            setClickable(true);
        } else {
            // Per-view mode routes touches from the four text and image views and the background
            // through onTouch. The ClickArea flags decide which of them count as clicks.
            titleView.setOnTouchListener(this);
            categoryView.setOnTouchListener(this);
            iconView.setOnTouchListener(this);
            descriptionView.setOnTouchListener(this);
            setOnTouchListener(this);

            clickableViews.put(titleView, clickArea.titleClickable);
            clickableViews.put(categoryView, clickArea.categoryClickable);
            clickableViews.put(iconView, clickArea.iconClickable);
            clickableViews.put(descriptionView, clickArea.descriptionClickable);
            clickableViews.put(this, clickArea.backgroundClickable);
        }
        // Card clicks are wired in both modes, independently of the ClickArea.
        recyclerView.setOnPromoClickListener(clickHandler);
    }

    @Override
    public void setVideoListener(VideoTextureView.VideoListener videoListener) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Views that were never registered return false, so their normal touch handling goes on.
        if (!clickableViews.containsKey(v)) {
            return false;
        }

        // Registered but non-clickable views consume the event, so a tap on them does nothing.
        if (!clickableViews.get(v)) {
            return true;
        }

        int eventType = event.getAction();
        switch (eventType) {
            case MotionEvent.ACTION_DOWN:
                // The pressed color goes on this root view, whichever child was touched. UP and
                // CANCEL restore the constructor's default color.
                setBackgroundColor(0xffc5eaf8);
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundColor(0xffffffff);
                // The click fires on ACTION_UP with no check on where the finger was lifted.
                onClick(v);
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0xffffffff);
                break;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Requires both setClickHandler and setBanner to have run first. The clicked view itself
        // is not used.
        if (clickHandler == null || banner == null) {
            return;
        }

        clickHandler.onBannerSelected(banner, recyclerView.getVisibleCards());
    }
}
