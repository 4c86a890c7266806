/*
 * Builds a compact promo card with a media view stacked on a two-line title, and forces the card
 * width to match the media height. setOnClickListener(listener, clickArea) decides which regions
 * react. Either the whole card uses the standard click path plus a media touch hook, or each
 * region gets a flag in touchStates. onTouch reads those flags to highlight the card and fire the
 * stored listener on finger-up.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.nativeads.views.MediaAdView;

import java.util.HashMap;

public class FSPromoCardHorizontalView extends RelativeLayout implements View.OnTouchListener {

    /**
     * These ids are static, so every instance shares them; they serve the ABOVE rule, which
     * RelativeLayout resolves among siblings within one card.
     */
    private static final int mediaViewId = DimensionHelper.generateId();
    private static final int titleViewId = DimensionHelper.generateId();
    private final TextView title;
    private final MediaAdView mediaView;
    private final DimensionHelper dpHelper;
    /**
     * Maps each view wired to this onTouch to whether a tap on it counts as a click; views absent
     * from the map get normal touch handling.
     */
    private final HashMap<View, Boolean> touchStates = new HashMap<>();
    private OnClickListener clickListener;

    public FSPromoCardHorizontalView(final Context context) {
        super(context);

        mediaView = new MediaAdView(context);
        title = new TextView(context);
        dpHelper = new DimensionHelper(context);

        mediaView.setId(mediaViewId);
        title.setId(titleViewId);

        title.setTextColor(Color.BLACK);
        title.setLines(2);
        title.setTextSize(18);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(dpHelper.dpToPx(12), dpHelper.dpToPx(1), dpHelper.dpToPx(1), dpHelper.dpToPx(12));

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dpHelper.dpToPx(2);
        // The title is pinned to the bottom and the media view is laid out ABOVE it, so the
        // media's bottom edge sits on the title's top edge whatever the title height.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        title.setLayoutParams(lp);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, titleViewId);

        addView(title);
        mediaView.setLayoutParams(params);
        addView(mediaView);
    }

    public final TextView getTitle() {
        return title;
    }

    public final MediaAdView getMediaView() {
        return mediaView;
    }

    public void setOnClickListener(final OnClickListener listener,
                                   final ClickArea clickArea) {
        clickListener = listener;

        // A null listener or a null clickArea takes the else branch, which only clears the
        // standard click listener; flags from an earlier call stay in touchStates, but
        // clickListener is now null, so onTouch fires nothing.
        if ((listener != null) && (clickArea != null)) {
            // With allClickable, the card itself uses the standard click path with a selector
            // highlight, and the media view is registered as clickable so taps landing on it still
            // reach the listener through onTouch.
            if (clickArea.allClickable) {
                super.setOnClickListener(listener);
                DimensionHelper.setSelectorBackground(this, 0, 0xFFC5EAF8);
                mediaView.setOnTouchListener(this);
                touchStates.put(mediaView, true);
            } else {
                // Here the card, media view and title each route through onTouch, and their
                // ClickArea flags decide which of them count as clicks.
                setOnTouchListener(this);
                mediaView.setOnTouchListener(this);
                title.setOnTouchListener(this);

                touchStates.put(mediaView, clickArea.mediaClickable);
                touchStates.put(this, clickArea.cardClickable);
                touchStates.put(title, clickArea.titleClickable);
            }
        } else {
            super.setOnClickListener(null);
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Returning false for unregistered views lets them handle the event normally.
        if (!touchStates.containsKey(view)) {
            return false;
        }

        final boolean clickable = touchStates.get(view);
        if (clickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setBackgroundColor(0xFFC5EAF8);
                    break;
                case MotionEvent.ACTION_UP:
                    setBackgroundColor(Color.TRANSPARENT);
                    if (clickListener != null) {
                        // The listener receives the touched view, not necessarily the card, so a
                        // shared listener sees which region was tapped.
                        clickListener.onClick(view);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        }
        // Registered views consume every event even when their flag is false, so a non-clickable
        // region swallows the tap instead of passing it to the card behind it.
        return true;
    }

    /**
     * The first pass is required because mediaView.getMeasuredHeight is only valid after
     * measuring; for example, a media height of 300 px then yields an exact 300 px width, while
     * the height spec is passed through unchanged.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // second pass: width is set to the measured height of the media view
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(mediaView.getMeasuredHeight(), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
