/*
 * Builds a promo card in a RelativeLayout: a media view on top and, below it, a bordered container
 * filling the rest. In the container the title sits at the top, the call-to-action button at the
 * bottom, and votes, rating and description stack upward from the button. Click handling matches
 * the other card views. setOnClickListener(listener, clickArea) picks whole-card clicking or
 * per-region flags in touchStates, with the button governed by its own flag. onTouch highlights
 * the card and passes the touched view to the stored listener on release.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.HashMap;

public class FSPromoCardVerticalView extends RelativeLayout implements View.OnTouchListener {

    /**
     * The relative rules below refer to these ids, and each is assigned to its view in the
     * constructor; a rule only records the int, so it may be added before the target's setId, as
     * the container's rule is before the media view gets its id.
     */
    private static final int buttonId = DimensionHelper.generateId();
    private static final int mediaViewId = DimensionHelper.generateId();
    private static final int titleId = DimensionHelper.generateId();
    private static final int descriptionId = DimensionHelper.generateId();
    private static final int starsRatingId = DimensionHelper.generateId();
    private static final int votesId = DimensionHelper.generateId();

    private final TextView title;
    private final TextView description;
    private final Button button;
    private final MediaAdView mediaView;
    private final StarsRatingView starsRating;
    private final DimensionHelper dpHelper;
    private final TextView votes;
    private final RelativeLayout container;
    /**
     * Per-view click flags read by onTouch; both this view and the container use the card flag.
     */
    private final HashMap<View, Boolean> touchStates = new HashMap<>();
    private OnClickListener clickListener;

    public FSPromoCardVerticalView(final Context context) {
        super(context);

        mediaView = new MediaAdView(context);
        title = new TextView(context);
        description = new TextView(context);
        button = new Button(context);
        dpHelper = new DimensionHelper(context);
        starsRating = new StarsRatingView(context);
        votes = new TextView(context);
        container = new RelativeLayout(context);

        DimensionHelper.setBorderedBackground(container, Color.TRANSPARENT, Color.TRANSPARENT, 0xFFCCCCCC, dpHelper.dpToPx(1), 0);

        final LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT height and the BELOW rule, the container spans from the media view's
        // bottom edge to the bottom of the card.
        containerLayoutParams.addRule(RelativeLayout.BELOW, mediaViewId);
        container.setLayoutParams(containerLayoutParams);

        mediaView.setId(mediaViewId);
        button.setId(buttonId);

        button.setPadding(dpHelper.dpToPx(15), dpHelper.dpToPx(10), dpHelper.dpToPx(15), dpHelper.dpToPx(10));
        button.setMinimumWidth(dpHelper.dpToPx(100));
        button.setTransformationMethod(null);
        button.setSingleLine();
        button.setTextSize(18);
        button.setEllipsize(TextUtils.TruncateAt.END);
        if (DimensionHelper.isSdkAtLeast(21)) {
            button.setElevation(dpHelper.dpToPx(2));
        }
        DimensionHelper.setButtonBackground(button, 0xFF00ABF2, 0xFF0076A9, dpHelper.dpToPx(2));
        button.setTextColor(Color.WHITE);

        final LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so these rules anchor the button to the container's bottom
        // centre; votes and stars then chain upward from it.
        buttonLayoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);
        buttonLayoutParams.addRule(CENTER_HORIZONTAL, -1);
        buttonLayoutParams.setMargins(dpHelper.dpToPx(12), dpHelper.dpToPx(12), dpHelper.dpToPx(12), dpHelper.dpToPx(12));
        button.setLayoutParams(buttonLayoutParams);

        title.setId(titleId);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        // setMaxLines rather than fixed lines lets a short title take one row, while a long one is
        // capped at two with an ellipsis.
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(dpHelper.dpToPx(12), dpHelper.dpToPx(6), dpHelper.dpToPx(1), dpHelper.dpToPx(1));
        title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The description sits in a FrameLayout that carries the BELOW-title and ABOVE-stars
        // rules, so the frame spans the gap between those two views and the description wraps
        // inside it.
        final FrameLayout fl = new FrameLayout(getContext());
        final LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.addRule(BELOW, titleId);
        descriptionParams.addRule(ABOVE, starsRatingId);
        fl.setLayoutParams(descriptionParams);

        description.setId(descriptionId);
        description.setTextColor(Color.GRAY);
        description.setMaxLines(2);
        description.setTextSize(18);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setPadding(dpHelper.dpToPx(12), dpHelper.dpToPx(1), dpHelper.dpToPx(1), dpHelper.dpToPx(12));
        description.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        starsRating.setId(starsRatingId);
        // The stars reuse the number 18 from the text sizes, here as dp for their height.
        starsRating.setStarHeight(dpHelper.dpToPx(18));
        starsRating.setStarsPadding(dpHelper.dpToPx(4));

        final LayoutParams starsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        starsLayoutParams.addRule(ABOVE, votesId);
        starsLayoutParams.addRule(CENTER_HORIZONTAL, -1);
        starsRating.setLayoutParams(starsLayoutParams);

        votes.setId(votesId);

        final LayoutParams votesLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        votesLayoutParams.topMargin = dpHelper.dpToPx(4);
        votesLayoutParams.rightMargin = dpHelper.dpToPx(4);
        // The votes sit directly above the button and the stars above the votes, so from the
        // bottom the order is button, votes, stars, then the description frame.
        votesLayoutParams.addRule(ABOVE, buttonId);
        votesLayoutParams.addRule(CENTER_HORIZONTAL, -1);
        votes.setLayoutParams(votesLayoutParams);

        // In a RelativeLayout, positions come from the rules, so the add order below only affects
        // drawing order where views overlap.
        addView(mediaView);
        addView(container);
        container.addView(title);
        fl.addView(description);
        container.addView(fl);
        container.addView(button);
        container.addView(starsRating);
        container.addView(votes);
    }

    public final Button getButton() {
        return button;
    }

    public final TextView getDescription() {
        return description;
    }

    public final TextView getVotes() {
        return votes;
    }

    public final MediaAdView getMediaView() {
        return mediaView;
    }

    public final StarsRatingView getStarsRating() {
        return starsRating;
    }

    public final TextView getTitle() {
        return title;
    }

    public void setOnClickListener(final OnClickListener listener,
                                   final ClickArea clickArea) {
        clickListener = listener;

        // A null listener or a null clickArea falls to the else branch, which clears both the card
        // and button click listeners; earlier flags remain, but onTouch fires nothing while
        // clickListener is null.
        if ((listener != null) && (clickArea != null)) {
            // The whole card uses the standard click path with a selector highlight and a redrawn
            // container border, the button shares the listener and is re-enabled, and only the
            // media view goes through onTouch.
            if (clickArea.allClickable) {
                super.setOnClickListener(listener);
                DimensionHelper.setBorderedBackground(container, Color.TRANSPARENT, 0xFFC5EAF8, 0xFFCCCCCC, dpHelper.dpToPx(1), 0);
                DimensionHelper.setSelectorBackground(this, Color.TRANSPARENT, 0xFFC5EAF8);
                button.setOnClickListener(listener);
                button.setEnabled(true);
                mediaView.setOnTouchListener(this);
                touchStates.put(mediaView, true);
            } else {
                // Every region except the button is routed through onTouch with its own flag; the
                // button is handled separately below by ctaClickable.
                setOnTouchListener(this);
                container.setOnTouchListener(this);
                mediaView.setOnTouchListener(this);
                title.setOnTouchListener(this);
                description.setOnTouchListener(this);
                starsRating.setOnTouchListener(this);
                votes.setOnTouchListener(this);

                touchStates.put(mediaView, clickArea.mediaClickable);
                touchStates.put(this, clickArea.cardClickable);
                touchStates.put(container, clickArea.cardClickable);
                touchStates.put(title, clickArea.titleClickable);
                touchStates.put(description, clickArea.descriptionClickable);
                touchStates.put(starsRating, clickArea.ratingClickable);
                touchStates.put(votes, clickArea.votesClickable);
                // When ctaClickable is false, the button is disabled and loses its listener, so it
                // never fires the click.
                if (clickArea.ctaClickable) {
                    button.setOnClickListener(clickListener);
                    button.setEnabled(true);
                } else {
                    button.setOnClickListener(null);
                    button.setEnabled(false);
                }
            }
        } else {
            super.setOnClickListener(null);
            button.setOnClickListener(null);
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Views never registered in touchStates return false and keep default touch handling.
        if (!touchStates.containsKey(view)) {
            return false;
        }

        final boolean clickable = touchStates.get(view);
        if (clickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The whole card is highlighted whichever registered child was pressed, and it
                    // is cleared on release or cancel.
                    setBackgroundColor(0xFFC5EAF8);
                    break;
                case MotionEvent.ACTION_UP:
                    setBackgroundColor(Color.TRANSPARENT);
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        }
        // Every registered view consumes the event, so a region whose flag is false swallows taps
        // without a click.
        return true;
    }
}
