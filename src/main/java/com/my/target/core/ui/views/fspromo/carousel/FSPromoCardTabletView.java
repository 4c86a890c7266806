/*
 * Builds a tablet promo card as a vertical column: a media view on top, then a bordered inner
 * container stacking title, two-line description, star rating, vote count and a call-to-action
 * button. Text sizes come from FSPromoCarouselTabletView constants, and the getters hand out each
 * child view. setOnClickListener(listener, clickArea) either makes the whole card and the button
 * clickable, or wires every region to onTouch with a per-region flag in touchStates, while the
 * button is enabled or disabled from its own flag. onTouch then highlights the card on press and
 * passes the touched view to the stored listener on release.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.HashMap;

public class FSPromoCardTabletView extends LinearLayout implements View.OnTouchListener {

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
    private final LinearLayout container;
    /**
     * Per-view click flags read by onTouch; the card and its container are both entered under the
     * card flag, so a tap on either surface behaves the same.
     */
    private final HashMap<View, Boolean> touchStates = new HashMap<>();
    private OnClickListener clickListener;

    public FSPromoCardTabletView(final Context context) {
        super(context);

        mediaView = new MediaAdView(context);
        title = new TextView(context);
        description = new TextView(context);
        button = new Button(context);
        dpHelper = new DimensionHelper(context);
        starsRating = new StarsRatingView(context);
        votes = new TextView(context);
        container = new LinearLayout(context);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The container gets a 1 dp bordered background here; in the allClickable case
        // setOnClickListener redraws it with the highlight colour used on press as its second
        // colour.
        DimensionHelper.setBorderedBackground(container, Color.TRANSPARENT, Color.TRANSPARENT, 0xFFCCCCCC, dpHelper.dpToPx(1), 0);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        mediaView.setId(mediaViewId);
        button.setId(buttonId);

        button.setPadding(dpHelper.dpToPx(15), dpHelper.dpToPx(10), dpHelper.dpToPx(15), dpHelper.dpToPx(10));
        button.setMinimumWidth(dpHelper.dpToPx(100));
        // Clearing the transformation method shows the button text as given instead of through the
        // button's default transformation, such as all caps.
        button.setTransformationMethod(null);
        // A single line with an end ellipsis keeps long call-to-action text to one row, and the
        // 100 dp minimum width keeps short labels from producing a tiny button.
        button.setSingleLine();
        button.setTextSize(FSPromoCarouselTabletView.titleTextSize);
        button.setEllipsize(TextUtils.TruncateAt.END);
        // setElevation exists only from API 21, so older devices skip it and rely on the drawn
        // button background alone.
        if (DimensionHelper.isSdkAtLeast(21)) {
            button.setElevation(dpHelper.dpToPx(2));
        }
        DimensionHelper.setButtonBackground(button, 0xFF00ABF2, 0xFF0076A9, dpHelper.dpToPx(2));
        button.setTextColor(Color.WHITE);

        final LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(dpHelper.dpToPx(12), dpHelper.dpToPx(12), dpHelper.dpToPx(12), dpHelper.dpToPx(12));
        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(buttonLayoutParams);

        title.setId(titleId);
        title.setTextSize(FSPromoCarouselTabletView.titleTextSize);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        // setLines(1) fixes the title to exactly one line of height, so cards with short and long
        // titles line up.
        title.setLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(dpHelper.dpToPx(12), dpHelper.dpToPx(6), dpHelper.dpToPx(1), dpHelper.dpToPx(1));
        title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        description.setId(descriptionId);
        description.setTextColor(Color.GRAY);
        // Two fixed description lines, together with the one-line title, keep the rating, votes
        // and button at the same vertical offset on every card.
        description.setLines(2);
        description.setTextSize(FSPromoCarouselTabletView.titleTextSize);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setPadding(dpHelper.dpToPx(12), dpHelper.dpToPx(1), dpHelper.dpToPx(1), dpHelper.dpToPx(12));
        description.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        starsRating.setId(starsRatingId);
        // The star height reuses the category text size constant as a dp value, so the stars scale
        // with that constant rather than with the title size.
        starsRating.setStarHeight(dpHelper.dpToPx(FSPromoCarouselTabletView.categoryTextSize));
        starsRating.setStarsPadding(dpHelper.dpToPx(4));

        final LayoutParams starsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        starsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        starsRating.setLayoutParams(starsLayoutParams);

        votes.setId(votesId);

        final LayoutParams votesLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        votesLayoutParams.topMargin = dpHelper.dpToPx(4);
        votesLayoutParams.rightMargin = dpHelper.dpToPx(4);
        votes.setLayoutParams(votesLayoutParams);

        // Media is added before the container, so the column shows media and then the text block;
        // inside the container, the add order sets the stacking from the title down to the button.
        addView(mediaView);
        addView(container);
        container.addView(title);
        container.addView(description);
        container.addView(starsRating);
        container.addView(votes);
        container.addView(button);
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

    /**
     * The annotation silences the lint warning raised because onTouch fires clicks without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnClickListener(final OnClickListener listener,
                                   final ClickArea clickArea) {
        clickListener = listener;

        if ((listener != null) && (clickArea != null)) {
            // In this branch the standard click path covers the whole card, and the button shares
            // the same listener and is re-enabled in case an earlier call disabled it; only the
            // media view is routed through onTouch.
            if (clickArea.allClickable) {
                super.setOnClickListener(listener);
                DimensionHelper.setBorderedBackground(container, Color.TRANSPARENT, 0xFFC5EAF8, 0xFFCCCCCC, dpHelper.dpToPx(1), 0);
                DimensionHelper.setSelectorBackground(this, Color.TRANSPARENT, 0xFFC5EAF8);
                button.setOnClickListener(listener);
                button.setEnabled(true);
                mediaView.setOnTouchListener(this);
                touchStates.put(mediaView, true);
            } else {
                // Each region, including this view and the container, is routed through onTouch.
                // The button stays out of the map and instead gets its own listener and enabled
                // state below, so ctaClickable false leaves it disabled with no listener.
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

                if (clickArea.ctaClickable) {
                    button.setOnClickListener(clickListener);
                    button.setEnabled(true);
                } else {
                    button.setOnClickListener(null);
                    button.setEnabled(false);
                }
            }
        } else {
            // With no listener or no clickArea, both the card and button click listeners are
            // cleared. Views already routed to onTouch keep their listener and flags, but onTouch
            // fires nothing because clickListener is null.
            super.setOnClickListener(null);
            button.setOnClickListener(null);
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Views never put in touchStates return false and get default touch handling.
        if (!touchStates.containsKey(view)) {
            return false;
        }

        final boolean clickable = touchStates.get(view);
        if (clickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The highlight is set on this card whichever registered child was touched;
                    // ACTION_UP or ACTION_CANCEL clears it, and other actions such as moves leave
                    // it unchanged.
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
        // True is returned for every registered view, clickable or not, so taps on a region whose
        // flag is false are consumed without a click.
        return true;
    }
}
