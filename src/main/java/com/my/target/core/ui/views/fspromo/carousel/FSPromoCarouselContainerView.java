/*
 * Holds a horizontal and a vertical fullscreen carousel and shows one at a time, chosen by
 * orientation. Most setters and playback calls go to both carousels, so the hidden one is in the
 * same state when orientation flips. Size, sound button and showControls are read from whichever
 * carousel is active. Neither carousel is attached in the constructor: one appears only once
 * setOrientation runs, which detaches both from any parent and adds the one matching the new
 * orientation. Four inherited methods are empty here, and isPlaying and isPaused return false.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.my.target.core.TraceLog;
import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.video.VideoTextureView;

/**
 * Switcher between horizontal and vertical carousels for fullscreen carousel ad
 */
public class FSPromoCarouselContainerView extends FSPromoView {
    private final FSPromoView horizontalView;
    private final FSPromoView verticalView;
    /**
     * Starts as the vertical carousel so getSizes, getSoundButton and showControls have a target
     * before setOrientation is first called, even though it is not yet a child.
     */
    private FSPromoView activeView;

    public FSPromoCarouselContainerView(final Context context) {
        super(context);
        horizontalView = new FSPromoCarouselHorizontalView(context);
        verticalView = new FSPromoCarouselVerticalView(context);

        // setup default view
        activeView = verticalView;
    }

    @Override
    public final int[] getSizes() {
        return activeView.getSizes();
    }

    @Override
    public final void pauseVideo() {
    }

    @Override
    public final void bindBanner(final Banner banner) {
    }

    @Override
    public void setBanner(final Banner banner) {
        // The banner is stored on this view and passed to both carousels, so either can display it
        // after a switch.
        super.setBanner(banner);
        verticalView.setBanner(banner);
        horizontalView.setBanner(banner);
    }

    @Override
    public final void playVideo() {
        // Both carousels are told to play, not only the active one.
        verticalView.playVideo();
        horizontalView.playVideo();
    }

    @Override
    public final IconButton getSoundButton() {
        return activeView.getSoundButton();
    }

    @Override
    public final void setPlaying(boolean isPlaying) {
        horizontalView.setPlaying(isPlaying);
        verticalView.setPlaying(isPlaying);
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final void showControls() {
        activeView.showControls();
    }

    @Override
    public final void hideControls() {
    }

    @Override
    public void setCloseListener(final OnClickListener listener) {
        horizontalView.setCloseListener(listener);
        verticalView.setCloseListener(listener);
    }

    @Override
    public void setVideoListener(VideoTextureView.VideoListener videoListener) {
        horizontalView.setVideoListener(videoListener);
        verticalView.setVideoListener(videoListener);
    }

    @Override
    public final void showPlaceholder() {
        horizontalView.showPlaceholder();
        verticalView.showPlaceholder();
    }

    @Override
    public final void hidePlaceholder() {
        horizontalView.hidePlaceholder();
        verticalView.hidePlaceholder();
    }

    @Override
    public void setOnMediaViewClickListener(MediaListener mediaListener) {
        horizontalView.setOnMediaViewClickListener(mediaListener);
        verticalView.setOnMediaViewClickListener(mediaListener);
    }

    @Override
    public void setClickHandler(final ClickArea clickArea, final PromoClickListener listener) {
        // clickArea must be non-null: its code is read for the log before the area is passed on,
        // so a null value throws here.
        TraceLog.log("Apply click area " + clickArea.getCode() + " to view");
        horizontalView.setClickHandler(clickArea, listener);
        verticalView.setClickHandler(clickArea, listener);
    }

    @Override
    public void setTimeChanged(float dif) {
    }

    @Override
    public final void setPlaybackState(int state) {
        horizontalView.setPlaybackState(state);
        verticalView.setPlaybackState(state);
    }

    /**
     * Switches between vertical and horizontal view transparently
     */
    @Override
    protected final void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // Each carousel is removed from whatever parent holds it before adding, since Android
        // rejects adding a view that already has a parent; this also drops the previously active
        // carousel from this container.
        final ViewParent oldHorizontalViewParent = horizontalView.getParent();
        if (oldHorizontalViewParent != null) {
            ((ViewGroup) oldHorizontalViewParent).removeView(horizontalView);
        }
        final ViewParent oldVerticalViewParent = verticalView.getParent();
        if (oldVerticalViewParent != null) {
            ((ViewGroup) oldVerticalViewParent).removeView(verticalView);
        }
        // Only ORIENTATION_LANDSCAPE selects the horizontal carousel; portrait and any other
        // value, such as undefined, select the vertical one.
        activeView = orientation == Configuration.ORIENTATION_LANDSCAPE ? horizontalView : verticalView;
        // The active carousel fills this view at MATCH_PARENT in both directions.
        addView(activeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
