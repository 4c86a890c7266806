/*
 * Builds and drives a single-row native ad view: an image on the left, a call-to-action button on
 * the right, and a ViewFlipper between them. The flipper's first page shows the title, age label
 * and either rating and votes or a domain line; the description text is wrapped into extra pages.
 * setBanner fills these views from a Banner2, decides which child views count as clicks, and posts
 * delayed work for title width and description layout. setViewSettings applies colors and weights,
 * and later description pages read that style when they are built. A self-reposting runnable flips
 * pages every four seconds; taps on enabled views reach MyTargetClickListener with the banner id.
 */
package com.my.target.core.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.my.target.core.TraceLog;
import com.my.target.core.models.banners.Banner2;
import com.my.target.core.models.ClickArea;
import com.my.target.core.models.BannerStyle;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.core.utils.SlideAnimations;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own touch listener for every clickable child, so press highlighting and click
 * reporting all go through onTouch and the touchableViews map.
 */
@SuppressLint("ViewConstructor")
public class StandardNativeView extends RelativeLayout implements View.OnTouchListener {
      /**
       * Besides CTA widths, this value is used as the height of the image and of each flipper
       * page; the title and rating rows each take half of it.
       */
      private final int viewWidth;
      private final DimensionHelper viewHelper;
      private final CacheImageView imageView;
      private final FrameLayout imageContainer;
      private final ViewFlipper bannerFlipper;
      private final LinearLayout contentLayout;
      private final Button ctaButton;
      private final TextView titleView;
      private final BorderedTextView ageView;
      private final StarsRatingView ratingView;
      private final TextView votesView;
      private final TextView descriptionView;
      private final RelativeLayout titleLayout;
      private final RelativeLayout ratingLayout;
      /**
       * Text sizes are in sp and rating sizes in dp; the constructor picks one of two sets from
       * the settings string.
       */
      private final int descriptionTextSize;
      private final int titleTextSize;
      private final int ctaTextSize;
      private final int ageTextSize;
      private final int ratingWidth;
      private final int ratingHeight;
      private final int votesTextSize;
      /**
       * Bounds for the CTA button width in pixels, set as multiples of viewWidth: 1x to 2x by
       * default and 2x to 3x for the larger layout.
       */
      private final int ctaMinWidth;
      private final int ctaMaxWidth;
      private final float lineSpacingMultiplier;
      /**
       * These runnables are posted to this view's message queue, so the same instances must be
       * used with removeCallbacks to cancel them.
       */
      private final Runnable titleWidthUpdater = new TitleWidthUpdater();
      private final Runnable autoFlipper = new AutoFlipper();
      private final OnClickListener clickHandler = new ClickHandler();
      private final Runnable descriptionDrawer = new DescriptionDrawer();
      /**
       * Maps a child view to whether tapping it counts as a click; onTouch ignores views that are
       * absent and swallows touches on views mapped to false.
       */
      private final HashMap<View, Boolean> touchableViews = new HashMap<>();
      private String bannerId;
      /**
       * Kept so onConfigurationChanged can call setBanner again with the same index.
       */
      private int bannerIndex;
      private int normalBackgroundColor;
      private int pressedBackgroundColor;
      private int imagePressedColor;
      /**
       * Captured in setBanner for description pages and lines that drawDescription creates later.
       */
      private boolean descriptionLayoutClickable;
      private boolean descriptionViewClickable;
      private BannerStyle viewSettings;
      private Banner2 banner;
      private EngineListener engineListener;
      private MyTargetClickListener myTargetClickListener;
      /**
       * Number of 100 ms retries drawDescription may still make while the flipper width is
       * unknown; it counts down and is not restored in this class.
       */
      private int layoutRetries = 3;

      /**
       * Only creates and arranges the child views; nothing is shown until setBanner and
       * setViewSettings are called.
       */
      public StandardNativeView(int bannerWidth, String bannerViewSettings, Context context) {
            super(context, null);
            viewWidth = bannerWidth;
            viewHelper = new DimensionHelper(context);
            imageView = new CacheImageView(context);
            imageContainer = new FrameLayout(context);
            bannerFlipper = new ViewFlipper(context);
            contentLayout = new LinearLayout(context);
            ctaButton = new Button(context);
            titleView = new TextView(context);
            ageView = new BorderedTextView(context);
            ratingView = new StarsRatingView(context);
            votesView = new TextView(context);
            descriptionView = new TextView(context);
            titleLayout = new RelativeLayout(context);
            ratingLayout = new RelativeLayout(context);

            // Any other value, null included, since equals is called on the literal, takes the
            // smaller size set.
            if ("standard_728x90".equals(bannerViewSettings)) {
                  descriptionTextSize = 20;
                  titleTextSize = 24;
                  ctaTextSize = 32;
                  ageTextSize = 16;
                  ratingWidth = 146;
                  ratingHeight = 24;
                  votesTextSize = 24;
                  ctaMinWidth = viewWidth * 2;
                  ctaMaxWidth = viewWidth * 3;
            } else {
                  descriptionTextSize = 15;
                  titleTextSize = 16;
                  ctaTextSize = 20;
                  ageTextSize = 10;
                  ratingWidth = 73;
                  ratingHeight = 12;
                  votesTextSize = 16;
                  ctaMinWidth = viewWidth;
                  ctaMaxWidth = viewWidth * 2;
            }

            lineSpacingMultiplier = 1.2F;
            setContentDescription("Banner Ad View");
            // The ids 400 to 404 serve only as anchors for the RelativeLayout rules that place
            // views next to each other.
            imageView.setId(401);
            ctaButton.setId(403);
            ctaButton.setPadding(viewHelper.dpToPx(8), viewHelper.dpToPx(8), viewHelper.dpToPx(8), viewHelper.dpToPx(8));
            ctaButton.setMinimumWidth(ctaMinWidth);
            ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, ctaTextSize);
            ctaButton.setMaxWidth(ctaMaxWidth);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Rule 11 is ALIGN_PARENT_RIGHT with -1 meaning true, which pins the button to the
            // right edge.
            layoutParams.addRule(11, -1);
            ctaButton.setLayoutParams(layoutParams);
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // LEFT_OF the CTA button (id 403) and RIGHT_OF the image (id 401), so the flipper
            // fills the gap between them.
            layoutParams1.addRule(0, 403);
            layoutParams1.addRule(1, 401);
            bannerFlipper.setLayoutParams(layoutParams1);
            bannerFlipper.setInAnimation(SlideAnimations.createInAnimation());
            bannerFlipper.setOutAnimation(SlideAnimations.createOutAnimation());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // Two rows of viewWidth / 2 each fill the page height of viewWidth.
            titleLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewWidth / 2));
            titleLayout.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setId(402);
            titleView.setMaxLines(1);
            titleView.setHorizontallyScrolling(true);
            titleView.setSingleLine(true);
            titleView.setMaxEms(25);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = viewHelper.dpToPx(4);
            layoutParams.leftMargin = viewHelper.dpToPx(4);
            layoutParams.topMargin = viewHelper.dpToPx(2);
            layoutParams.addRule(CENTER_VERTICAL);
            titleView.setLayoutParams(layoutParams);
            ageView.setId(400);
            // This border is replaced by the one set in setViewSettings.
            ageView.setBorder(1, -7829368);
            ageView.setGravity(Gravity.CENTER);
            ageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ageTextSize);
            ageView.setPadding(viewHelper.dpToPx(2), viewHelper.dpToPx(4), 0, 0);
            ageView.setLines(1);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_VERTICAL);
            layoutParams.topMargin = viewHelper.dpToPx(2);
            layoutParams.addRule(1, 402);
            ageView.setLayoutParams(layoutParams);
            ratingLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewWidth / 2));
            ratingView.setId(404);
            layoutParams = new LayoutParams(viewHelper.dpToPx(ratingWidth), viewHelper.dpToPx(ratingHeight));
            layoutParams.leftMargin = viewHelper.dpToPx(4);
            layoutParams.topMargin = viewHelper.dpToPx(4);
            layoutParams.bottomMargin = viewHelper.dpToPx(2);
            layoutParams.addRule(CENTER_VERTICAL);
            ratingView.setLayoutParams(layoutParams);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(1, 404);
            layoutParams.addRule(CENTER_VERTICAL);
            votesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, votesTextSize);
            votesView.setLayoutParams(layoutParams);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = viewHelper.dpToPx(4);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, votesTextSize);
            descriptionView.setLayoutParams(layoutParams);
            // Clears the button's transformation so the CTA text keeps its own case rather than
            // any theme caps transform.
            ctaButton.setTransformationMethod(null);
            addView(imageView);
            // Added after the image and sharing its layout params in setBanner, the container
            // draws over the image and takes its touches and press overlay.
            addView(imageContainer);
            addView(ctaButton);
            ratingLayout.addView(ratingView);
            ratingLayout.addView(votesView);
            ratingLayout.addView(descriptionView);
            titleLayout.addView(titleView);
            titleLayout.addView(ageView);
            contentLayout.addView(titleLayout);
            contentLayout.addView(ratingLayout);
            bannerFlipper.addView(contentLayout);
            addView(bannerFlipper);
      }

      /**
       * Page count: the info page plus any description pages drawDescription has added.
       */
      public final int getBannerCount() {
            return bannerFlipper.getChildCount();
      }

      /**
       * Call again after a configuration change only after removing the description pages, since
       * drawDescription appends new pages and does not clear the old ones.
       */
      public void setBanner(Banner2 banner, int adIndex) {
            bannerIndex = adIndex;
            bannerId = banner.getId();
            this.banner = banner;
            // Store navigation shows rating and votes; any other type shows the domain text in
            // that row instead.
            if ("store".equalsIgnoreCase(banner.getNavigationType())) {
                  descriptionView.setVisibility(GONE);
                  ratingView.setVisibility(VISIBLE);
                  votesView.setVisibility(VISIBLE);
            } else {
                  descriptionView.setVisibility(VISIBLE);
                  ratingView.setVisibility(GONE);
                  votesView.setVisibility(GONE);
            }

            // Cancels pending flips and title resizing from an earlier banner before the content
            // changes.
            removeCallbacks(autoFlipper);
            removeCallbacks(titleWidthUpdater);
            titleView.setText(banner.getTitle());
            descriptionView.setText(banner.getDomain());
            ratingView.setRating(banner.getRating());
            votesView.setText(String.valueOf(banner.getVotes()));

            // An empty or null CTA text falls back to a fixed symbol so the button is never blank.
            String ctaText = banner.getCtaText();
            if (TextUtils.isEmpty(ctaText)) {
                  ctaText = "\u279C";
            }

            ctaButton.setText(ctaText);
            ctaButton.setContentDescription("Open Ad");
            String age = banner.getAgeRestrictions();
            if (!TextUtils.isEmpty(age)) {
                  ageView.setVisibility(VISIBLE);
                  ageView.setText(age);
            } else {
                  ageView.setVisibility(GONE);
            }

            ImageData image = banner.getImage();
            Bitmap mainImage;
            if (image != null && image.getData() != null) {
                  mainImage = image.getData();
                  imageView.setImageBitmap(mainImage);
                  int imageWidth = mainImage.getWidth();
                  int imageHeight = mainImage.getHeight();
                  String bannerType = banner.getType();
                  LayoutParams layoutParams;
                  // Teaser keeps the button and flipper; banner hides both and shows only the
                  // centered image. Other types leave sizes as they were.
                  if ("teaser".equals(bannerType)) {
                        ctaButton.setVisibility(VISIBLE);
                        bannerFlipper.setVisibility(VISIBLE);
                        if (imageWidth != 0 && imageHeight != 0) {
                              // Width keeps the image aspect ratio at height viewWidth. Example:
                              // viewWidth 50 and a 200x100 bitmap give 100 / 200 = 0.5, so width
                              // 50 / 0.5 = 100.
                              layoutParams = new LayoutParams((int) (viewWidth / ((float) imageHeight / (float) imageWidth)), viewWidth);
                        } else {
                              layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, viewWidth);
                        }

                        imageView.setPadding(viewHelper.dpToPx(2), viewHelper.dpToPx(2), viewHelper.dpToPx(2), viewHelper.dpToPx(2));
                        imageView.setLayoutParams(layoutParams);
                        // Both views hold the same params object, so the rules added below apply
                        // to the container too.
                        imageContainer.setLayoutParams(layoutParams);
                        layoutParams.addRule(ALIGN_PARENT_LEFT, -1);
                        layoutParams.addRule(CENTER_VERTICAL, -1);
                        imageView.setLayoutParams(layoutParams);
                  } else if ("banner".equals(bannerType)) {
                        // Integer form of the same ratio: viewWidth 50 and a 300x100 bitmap give
                        // 50 * 300 / 100 = 150. A zero height falls back to WRAP_CONTENT.
                        imageWidth = imageHeight != 0 ? viewWidth * imageWidth / imageHeight : LayoutParams.WRAP_CONTENT;
                        ctaButton.setVisibility(GONE);
                        bannerFlipper.setVisibility(GONE);
                        layoutParams = new LayoutParams(imageWidth, viewWidth);
                        layoutParams.addRule(CENTER_HORIZONTAL);
                        imageView.setLayoutParams(layoutParams);
                        imageContainer.setLayoutParams(layoutParams);
                  }
            }

            ClickArea clickArea = banner.getClickArea();
            // Banner type and clickArea.all both make every part clickable; otherwise each view
            // follows its own flag.
            boolean insetsTouchable = "banner".equals(banner.getType());
            TraceLog.log("Apply click area " + clickArea.describe() + " to view");
            insetsTouchable = insetsTouchable || clickArea.all;
            // Views mapped to false still get this listener so their touches are consumed with no
            // click.
            touchableViews.put(bannerFlipper, insetsTouchable || clickArea.content);
            touchableViews.put(titleView, insetsTouchable || clickArea.title);
            touchableViews.put(imageContainer, insetsTouchable || clickArea.image);
            touchableViews.put(ratingView, insetsTouchable || clickArea.rating);
            touchableViews.put(votesView, insetsTouchable || clickArea.votes);
            touchableViews.put(descriptionView, insetsTouchable || clickArea.domain);
            touchableViews.put(ageView, insetsTouchable || clickArea.ageRestrictions);
            descriptionLayoutClickable = insetsTouchable || clickArea.content;
            descriptionViewClickable = insetsTouchable || clickArea.description;
            bannerFlipper.setOnTouchListener(this);
            titleView.setOnTouchListener(this);
            imageContainer.setOnTouchListener(this);
            ratingView.setOnTouchListener(this);
            votesView.setOnTouchListener(this);
            descriptionView.setOnTouchListener(this);
            ageView.setOnTouchListener(this);
            // With the CTA not clickable the button is disabled and loses its listener, so it
            // neither highlights nor reports.
            if (!insetsTouchable && !clickArea.cta) {
                  ctaButton.setOnClickListener(null);
                  ctaButton.setEnabled(false);
            } else {
                  ctaButton.setOnClickListener(clickHandler);
                  ctaButton.setEnabled(true);
            }

            // Title width can only be capped after layout gives the flipper a width, hence the
            // post.
            if (!TextUtils.isEmpty(ageView.getText())) {
                  post(titleWidthUpdater);
            }

            // Zero means the width is not known yet, so DescriptionDrawer measures the flipper
            // once it is laid out; a nonzero adIndex goes straight to drawDescription as the
            // width.
            if (adIndex == 0) {
                  post(descriptionDrawer);
            } else {
                  drawDescription(adIndex);
            }
      }

      @Override
      public boolean onTouch(View view, MotionEvent event) {
            // Returning false leaves touches on unmapped views to normal handling.
            if (!touchableViews.containsKey(view)) {
                  return false;
            } else if (!touchableViews.get(view)) {
                  return true;
            } else {
                  switch (event.getAction()) {
                        // The image shows its overlay color while pressed; every other part
                        // highlights the whole flipper.
                        case MotionEvent.ACTION_DOWN:
                              if (view == imageContainer) {
                                    imageContainer.setBackgroundColor(imagePressedColor);
                              } else {
                                    bannerFlipper.setBackgroundColor(pressedBackgroundColor);
                              }
                              break;
                        // Restores both backgrounds and reports a click on release anywhere,
                        // without checking that the finger stayed inside the view.
                        case MotionEvent.ACTION_UP:
                              bannerFlipper.setBackgroundColor(normalBackgroundColor);
                              imageContainer.setBackgroundColor(0);
                              clickHandler.onClick(view);
                              return true;
                        // Clears the highlight, then falls through to the no-op cases and returns
                        // true.
                        case MotionEvent.ACTION_CANCEL:
                              bannerFlipper.setBackgroundColor(normalBackgroundColor);
                              imageContainer.setBackgroundColor(0);
                        case MotionEvent.ACTION_MOVE:
                        default:
                  }

                  return true;
            }
      }

      public void setEngineListener(EngineListener engineListener) {
            this.engineListener = engineListener;
      }

      public void setMyTargetClickListener(MyTargetClickListener myTargetClickListener) {
            this.myTargetClickListener = myTargetClickListener;
      }

      /**
       * Stores the style for later description pages; lines already drawn keep the colors they got
       * when created.
       */
      public void setViewSettings(BannerStyle viewSettings, boolean transparent) {
            this.viewSettings = viewSettings;
            titleView.setTextColor(viewSettings.getTitleColor());
            if (viewSettings.isTitleBold()) {
                  titleView.setTypeface(null, Typeface.BOLD);
            } else {
                  titleView.setTypeface(null, Typeface.NORMAL);
            }

            ageView.setTextColor(viewSettings.getAgeRestrictionsTextColor());
            ageView.setBorder(2, viewSettings.getAgeRestrictionsBorderColor());
            ageView.setBackgroundColor(viewSettings.getAgeRestrictionsBackgroundColor());
            descriptionView.setTextColor(viewSettings.getDomainColor());
            if (viewSettings.isDomainBold()) {
                  descriptionView.setTypeface(null, Typeface.BOLD);
            } else {
                  descriptionView.setTypeface(null, Typeface.NORMAL);
            }

            votesView.setTextColor(viewSettings.getVotesColor());
            if (viewSettings.isVotesBold()) {
                  votesView.setTypeface(null, Typeface.BOLD);
            } else {
                  votesView.setTypeface(null, Typeface.NORMAL);
            }

            // Normal and pressed colors are kept for onTouch, which sets backgrounds by hand on
            // top of these selectors.
            normalBackgroundColor = viewSettings.getBackgroundColor();
            imageView.setBackgroundColor(normalBackgroundColor);
            pressedBackgroundColor = viewSettings.getBackgroundTouchColor();
            // The image overlay comes from toOverlayColor of the pressed color, while the image
            // container rests at color 0.
            imagePressedColor = DimensionHelper.toOverlayColor(pressedBackgroundColor);
            DimensionHelper.setSelectorBackground(imageContainer, 0, DimensionHelper.toOverlayColor(pressedBackgroundColor));
            DimensionHelper.setSelectorBackground(bannerFlipper, normalBackgroundColor, pressedBackgroundColor);
            // A transparent view gets color 0 rather than the normal or pressed selector.
            if (transparent) {
                  setBackgroundColor(0);
            } else {
                  DimensionHelper.setSelectorBackground(this, normalBackgroundColor, pressedBackgroundColor);
            }

            DimensionHelper.setSelectorBackground(ctaButton, viewSettings.getCtaButtonColor(), viewSettings.getCtaButtonTouchColor());
            ctaButton.setTextColor(viewSettings.getCtaButtonTextColor());
            if (viewSettings.isCtaButtonTextBold()) {
                  ctaButton.setTypeface(null, Typeface.BOLD);
            } else {
                  ctaButton.setTypeface(null, Typeface.NORMAL);
            }

      }

      /**
       * Stops both the flipper's built-in timer and this class's posted flip chain.
       */
      public final void stopFlipping() {
            bannerFlipper.stopFlipping();
            removeCallbacks(autoFlipper);
      }

      /**
       * Always restarts the four-second flip timer; reset only decides whether to jump back to the
       * first page.
       */
      public final void resetFlipper(boolean reset) {
            if (reset && bannerFlipper.getDisplayedChild() != 0) {
                  Animation inAnimation = bannerFlipper.getInAnimation();
                  Animation outAnimation = bannerFlipper.getOutAnimation();
                  // Animations are cleared for the jump so page 0 appears at once, without a
                  // slide.
                  bannerFlipper.setInAnimation(null);
                  bannerFlipper.setOutAnimation(null);
                  bannerFlipper.setDisplayedChild(0);
                  // Restores the slides only if both were set, so a half-set pair stays cleared.
                  if (inAnimation != null && outAnimation != null) {
                        bannerFlipper.setInAnimation(inAnimation);
                        bannerFlipper.setOutAnimation(outAnimation);
                  }
            }

            // Reschedules even when no reset happens, which also restarts a chain that stopped on
            // a blocked last page.
            scheduleAutoFlip();
      }

      @Override
      protected void onConfigurationChanged(Configuration config) {
            super.onConfigurationChanged(config);
            // Widths change with the configuration, so pages are rebuilt. Flipper children past
            // index 0 are removed and setBanner lays the banner out again and redraws the
            // description.
            removeCallbacks(titleWidthUpdater);
            // Showing page 0 first keeps the displayed index valid once the later pages are
            // removed.
            bannerFlipper.setDisplayedChild(0);

            while (bannerFlipper.getChildCount() > 1) {
                  bannerFlipper.removeViewAt(bannerFlipper.getChildCount() - 1);
            }

            if (banner != null) {
                  setBanner(banner, bannerIndex);
            }

            scheduleAutoFlip();
      }

      /**
       * The parameter holds the usable width in pixels, not an index; zero means unknown.
       */
      private void drawDescription(int bannerIndex) {
            int width = bannerIndex;
            if (bannerIndex == 0) {
                  // The flipper may not be laid out yet; retry a few times before giving up.
                  if (layoutRetries > 0) {
                        --layoutRetries;
                        postDelayed(descriptionDrawer, 100L);
                        return;
                  }

                  TraceLog.log("failed to get banner width, unable to draw description properly");
            } else {
                  // A banner is needed for the description text; setBanner sets it before calling
                  // here.
                  if (banner == null) {
                        TraceLog.log("unable to draw description: no current banner");
                        return;
                  }

                  // Empty or null description adds no pages.
                  String description = banner.getDescription();
                  if (!TextUtils.isEmpty(description)) {
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(viewHelper.spToPx(descriptionTextSize));
                        if (viewSettings != null && viewSettings.isDescriptionBold()) {
                              textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                              textPaint.setTypeface(Typeface.DEFAULT);
                        }

                        // Each line is measured with the same size and weight its TextView will
                        // use, so wrapped lines fit the page.
                        LinearLayout currentLayout = null;
                        List<String> lines = wrapText(banner.getDescription(), width, textPaint);
                        Iterator<String> iterator = lines.iterator();

                        // Each flipper page holds up to two description lines.
                        while (iterator.hasNext()) {
                              String line = iterator.next();
                              // A new page starts for the first line and whenever the current page
                              // already has two lines. Example: five lines give pages of 2, 2 and
                              // 1.
                              if (currentLayout == null || currentLayout.getChildCount() > 1) {
                                    android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(-1, viewWidth);
                                    currentLayout = new LinearLayout(getContext());
                                    currentLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    currentLayout.setOrientation(LinearLayout.VERTICAL);
                                    currentLayout.setLayoutParams(layoutParams);
                                    bannerFlipper.addView(currentLayout);
                              }

                              TextView textView = new TextView(getContext());
                              // Lines and pages get separate click flags: lines follow the
                              // description area, pages follow the content area.
                              touchableViews.put(textView, descriptionViewClickable);
                              textView.setOnTouchListener(this);
                              touchableViews.put(currentLayout, descriptionLayoutClickable);
                              currentLayout.setOnTouchListener(this);
                              textView.setGravity(Gravity.CENTER_VERTICAL);
                              textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionTextSize);
                              textView.setLineSpacing(0.0F, lineSpacingMultiplier);
                              textView.setLines(1);
                              // Without a style yet, lines keep the default text color and normal
                              // weight.
                              if (viewSettings != null) {
                                    textView.setTextColor(viewSettings.getDescriptionColor());
                              }

                              if (viewSettings != null && viewSettings.isDescriptionBold()) {
                                    textView.setTypeface(null, Typeface.BOLD);
                              } else {
                                    textView.setTypeface(null, Typeface.NORMAL);
                              }

                              textView.setText(line);
                              LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                              currentLayout.addView(textView, layoutParams);
                        }
                  }
            }

      }

      // Splits text into lines that fit the given width; words wider than a line are broken up.
      private static List<String> wrapText(String text, float width, Paint textPaint) {
            ArrayList<String> resultLines = new ArrayList<>();
            ArrayList<String> currentLineWords = new ArrayList<>();
            // Splits on single whitespace characters, so repeated spaces yield empty words that
            // become extra spaces when lines are joined.
            String[] words = text.split("\\s");
            int wordCount = words.length;

            for (int i = 0; i < wordCount; ++i) {
                  String word = words[i];
                  // A word narrower than the line goes in whole; wider words are cut into pieces
                  // first, and each piece is placed like a word.
                  if (textPaint.measureText(word) < width) {
                        addWordToLine(width, textPaint, resultLines, currentLineWords, word);
                  } else {
                        List<String> splitWords = splitWord(word, width, textPaint);
                        Iterator<String> iterator = splitWords.iterator();

                        while (iterator.hasNext()) {
                              word = iterator.next();
                              addWordToLine(width, textPaint, resultLines, currentLineWords, word);
                        }
                  }
            }

            // Flushes the last partial line, which the loop only emits when a later word overflows
            // it.
            if (!currentLineWords.isEmpty()) {
                  resultLines.add(TextUtils.join(" ", currentLineWords));
            }

            return resultLines;
      }

      /**
       * Cuts a word into pieces each narrower than width, keeping character order; empty or narrow
       * words come back as a single element.
       */
      private static List<String> splitWord(String word, float width, Paint textPaint) {
            if (TextUtils.isEmpty(word)) {
                  return Collections.singletonList(word);
            } else if (textPaint.measureText(word) <= width) {
                  return Collections.singletonList(word);
            } else {
                  ArrayList<String> resultLines = new ArrayList<>();
                  int start = 0;

                  // finish is the exclusive end of the candidate piece and grows one character per
                  // step.
                  for (int finish = 1; finish <= word.length(); ++finish) {
                        // When the piece reaches width, everything before the last character is
                        // emitted and that character starts the next piece. Example with 10-pixel
                        // chars and width 25: "abcdef" becomes "ab", "cd", "ef".
                        if (textPaint.measureText(word.substring(start, finish)) >= width) {
                              int end = finish - 1;
                              resultLines.add(word.substring(start, end));
                              start = end;
                        }

                        // The remainder is emitted once the end of the word is reached.
                        if (finish == word.length()) {
                              resultLines.add(word.substring(start, finish));
                        }
                  }

                  return resultLines;
            }
      }

      /**
       * Line filling: the word is tried on the current line and, if the joined line reaches width,
       * the line without it is emitted and the word starts the next line.
       */
      private static void addWordToLine(float width, Paint textPaint, ArrayList<String> resultLines, ArrayList<String> currentLine, String word) {
            currentLine.add(word);
            // Example with width 100: "foo bar" at 70 plus "baz" measures 105, so "foo bar" is
            // emitted and ["baz"] becomes the current line.
            if (textPaint.measureText(TextUtils.join(" ", currentLine)) >= width) {
                  currentLine.remove(currentLine.size() - 1);
                  resultLines.add(TextUtils.join(" ", currentLine));
                  currentLine.clear();
                  currentLine.add(word);
            }

      }

      /**
       * Removing first keeps at most one pending flip, so repeated calls do not speed up flipping.
       */
      private void scheduleAutoFlip() {
            removeCallbacks(autoFlipper);
            postDelayed(autoFlipper, 4000L);
      }

      /**
       * Receives the id of the current banner for every reported click, whichever view was tapped.
       */
      public interface MyTargetClickListener {
            void onBannerClick(String bannerId);
      }

      /**
       * adjustWidth may change the measured width before description wrapping; isFlipBlocked is
       * asked only when the last page is showing.
       */
      public interface EngineListener {
            boolean isFlipBlocked();

            int adjustWidth(int width);
      }

      /**
       * Caps the title width to leave room for the age label beside it.
       */
      private final class TitleWidthUpdater implements Runnable {
            private TitleWidthUpdater() {
            }

            public final void run() {
                  int parentWidth = bannerFlipper.getWidth();
                  if (parentWidth <= 0) {
                        return;
                  }

                  // Reserves 10 dp per age character plus 10 dp. Example at one pixel per dp:
                  // flipper 300, age "18+" gives 300 - 30 - 10 = 260.
                  int titleWidth = parentWidth - ageView.getText().length() * viewHelper.dpToPx(10) - viewHelper.dpToPx(10);
                  titleView.setMaxWidth(titleWidth);
            }
      }

      /**
       * Measures the flipper's inner width at run time, so it must run after layout; a zero result
       * makes drawDescription retry.
       */
      private final class DescriptionDrawer implements Runnable {
            private DescriptionDrawer() {
            }

            public final void run() {
                  // Padding is subtracted so lines wrap to the space the text can actually use.
                  int viewWidth = bannerFlipper.getWidth() - bannerFlipper.getPaddingLeft() - bannerFlipper.getPaddingRight();
                  if (engineListener != null) {
                        viewWidth = engineListener.adjustWidth(viewWidth);
                  }

                  drawDescription(viewWidth);
            }
      }

      /**
       * Reposts itself after each flip, so flipping continues until stopped, blocked, or fewer
       * than two pages remain.
       */
      private final class AutoFlipper implements Runnable {
            private AutoFlipper() {
            }

            public final void run() {
                  boolean canFlip = true;
                  // Only the move from the last page back to the first can be blocked; showNext
                  // wraps to page 0.
                  if (engineListener != null && bannerFlipper.getDisplayedChild() == bannerFlipper.getChildCount() - 1) {
                        canFlip = !engineListener.isFlipBlocked();
                  }

                  // A blocked flip or a single page ends the chain with no repost;
                  // scheduleAutoFlip or resetFlipper starts it again.
                  if (canFlip && bannerFlipper.getChildCount() > 1) {
                        bannerFlipper.showNext();
                        postDelayed(autoFlipper, 4000L);
                  }

            }
      }

      /**
       * Shared by the CTA button and onTouch; it ignores the tapped view and does nothing while no
       * listener is set.
       */
      private final class ClickHandler implements OnClickListener {
            private ClickHandler() {
            }

            public final void onClick(View view) {
                  if (myTargetClickListener != null) {
                        myTargetClickListener.onBannerClick(bannerId);
                  }

            }
      }
}
