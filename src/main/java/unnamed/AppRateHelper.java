/*
 * Drives an in-app rating prompt. show checks the locale, inflates a five-star dialog, and wires
 * one StarClickListener plus separate cancel, rate and dismiss listener classes, each built with
 * this helper. Every star click updates the shared rating field and redraws all five stars.
 * updateRatingText then swaps the tip for a verdict and enables the rate button, and with
 * showReview it can send a five-star user straight to the store listing. showLikeDialog,
 * showFeedbackDialog and openMarket are package-visible follow-up steps: a store prompt, a
 * five-option feedback form and the store launch. Each dialog step catches its exceptions and
 * passes them to the optional RateEventListener's onRateError.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarix.lib.R;

import java.util.Locale;

public class AppRateHelper {
    /**
     * Set by show from the inflated layout. In the mirrored layout firstStar stands for the fifth
     * rating step and fifthStar for the first.
     */
    private ImageButton firstStar;
    private ImageButton secondStar;
    private ImageButton thirdStar;
    private ImageButton fourthStar;
    private ImageButton fifthStar;

    /**
     * Left package-visible along with tipView, resultView, rating, showReview, enableColor and
     * rateButton. show hands this helper itself to its listener classes.
     */
    Dialog dialog;
    TextView tipView;
    TextView resultView;
    /**
     * Current star count, from 0 to 5, where 0 means nothing is picked. Within this class only
     * StarClickListener changes it, either by setting a star's value or by stepping down one.
     */
    int rating = 0;
    /**
     * rtl is recomputed on each show from the configuration language, while supportsRtl is fixed
     * in the constructor from the manifest flag. Together they choose the mirrored layout and the
     * reversed star mapping.
     */
    private boolean rtl = false;
    private boolean supportsRtl = false;
    /**
     * When true, reaching five stars on a click that is not the first pick opens the store listing
     * and closes the dialog at once.
     */
    boolean showReview = false;
    private String tipText = "";
    /**
     * These hold resource ids, not text. show and showLikeDialog resolve them with getString and
     * uppercase the result.
     */
    private int rateButtonText = R.string.lib_rate_btn_rate;
    private int closeButtonText = R.string.lib_rate_btn_close;
    private int confirmTipText = R.string.lib_rate_five_stars_confirm_tip;
    private int marketButtonText = R.string.lib_rate_btn_go_market;
    int enableColor = R.color.lib_rate_btn_enable_color;
    private int disableColor = R.color.lib_rate_btn_disable_color;
    /**
     * Built in the constructor from the app's own package name. openMarket first limits the intent
     * to marketPackage and then falls back to any handler.
     */
    private String marketUrl = "";
    private String marketPackage = "";
    Button rateButton;


    public AppRateHelper(Context context, boolean showReview) {
        supportsRtl = hasRtlFlag(context);
        this.showReview = showReview;
        marketUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        marketPackage = "com.android.vending";
        tipText = context.getResources().getString(R.string.lib_rate_dialog_tip);
    }

    /**
     * True when the manifest declares supportsRtl. Only then does the platform mirror the standard
     * layout on its own.
     */
    private boolean hasRtlFlag(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
    }

    /**
     * One instance serves all five stars and tells them apart by view id. Clicking the star that
     * equals the current rating steps down by one and clears only that star. Clicking any other
     * star sets the rating to that star's value and redraws all five. Example, left to right: at
     * rating 3, clicking star 3 gives 2 with star 3 off, and clicking star 5 then gives 5 with all
     * five lit.
     */
    private class StarClickListener implements View.OnClickListener {
        RateEventListener listener;

        public StarClickListener(RateEventListener l) {
            listener = l;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // click becomes true only when moving away from rating 0, that is, on the first pick.
            // updateRatingText animates only in that case.
            boolean click = false;
            // In the mirrored layout the ids run the other way: star n means rating 6 - n, so
            // rate_star_1 is five stars and rate_star_5 is one star. The lit images run from the
            // clicked id toward rate_star_5.
            if (rtl && !supportsRtl) {
                if (id == R.id.rate_star_1) {
                    // Example: at rating 5, clicking rate_star_1 again gives rating 4 and darkens
                    // only firstStar, leaving stars 2 to 5 lit for a count of four.
                    if (rating == 5) {
                        rating = 4;
                        firstStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 5;
                        firstStar.setImageResource(R.drawable.lib_rate_star_on);
                        secondStar.setImageResource(R.drawable.lib_rate_star_on);
                        thirdStar.setImageResource(R.drawable.lib_rate_star_on);
                        fourthStar.setImageResource(R.drawable.lib_rate_star_on);
                        fifthStar.setImageResource(R.drawable.lib_rate_star_on);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_2) {
                    if (rating == 4) {
                        rating = 3;
                        secondStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 4;
                        firstStar.setImageResource(R.drawable.lib_rate_star);
                        secondStar.setImageResource(R.drawable.lib_rate_star_on);
                        thirdStar.setImageResource(R.drawable.lib_rate_star_on);
                        fourthStar.setImageResource(R.drawable.lib_rate_star_on);
                        fifthStar.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_3) {
                    if (rating == 3) {
                        rating = 2;
                        thirdStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 3;
                        firstStar.setImageResource(R.drawable.lib_rate_star);
                        secondStar.setImageResource(R.drawable.lib_rate_star);
                        thirdStar.setImageResource(R.drawable.lib_rate_star_on);
                        fourthStar.setImageResource(R.drawable.lib_rate_star_on);
                        fifthStar.setImageResource(R.drawable.lib_rate_star_on);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_4) {
                    if (rating == 2) {
                        rating = 1;
                        fourthStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 2;
                        firstStar.setImageResource(R.drawable.lib_rate_star);
                        secondStar.setImageResource(R.drawable.lib_rate_star);
                        thirdStar.setImageResource(R.drawable.lib_rate_star);
                        fourthStar.setImageResource(R.drawable.lib_rate_star_on);
                        fifthStar.setImageResource(R.drawable.lib_rate_star_on);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_5) {
                    if (rating == 1) {
                        rating = 0;
                        fifthStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 1;
                        firstStar.setImageResource(R.drawable.lib_rate_star);
                        secondStar.setImageResource(R.drawable.lib_rate_star);
                        thirdStar.setImageResource(R.drawable.lib_rate_star);
                        fourthStar.setImageResource(R.drawable.lib_rate_star);
                        fifthStar.setImageResource(R.drawable.lib_rate_star_on);
                    }
                    updateRatingText(v.getContext(), click, listener);
                }
            } else {
                // Standard order: star n means rating n, with stars 1 to n lit.
                if (id == R.id.rate_star_1) {
                    // Tapping the only lit star at rating 1 clears it and returns to 0, which
                    // updateRatingText treats as nothing picked.
                    if (rating == 1) {
                        rating = 0;
                        firstStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 1;
                        firstStar.setImageResource(R.drawable.lib_rate_star_on);
                        secondStar.setImageResource(R.drawable.lib_rate_star);
                        thirdStar.setImageResource(R.drawable.lib_rate_star);
                        fourthStar.setImageResource(R.drawable.lib_rate_star);
                        fifthStar.setImageResource(R.drawable.lib_rate_star);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_2) {
                    if (rating == 2) {
                        rating = 1;
                        secondStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 2;
                        firstStar.setImageResource(R.drawable.lib_rate_star_on);
                        secondStar.setImageResource(R.drawable.lib_rate_star_on);
                        thirdStar.setImageResource(R.drawable.lib_rate_star);
                        fourthStar.setImageResource(R.drawable.lib_rate_star);
                        fifthStar.setImageResource(R.drawable.lib_rate_star);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_3) {
                    if (rating == 3) {
                        rating = 2;
                        thirdStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 3;
                        firstStar.setImageResource(R.drawable.lib_rate_star_on);
                        secondStar.setImageResource(R.drawable.lib_rate_star_on);
                        thirdStar.setImageResource(R.drawable.lib_rate_star_on);
                        fourthStar.setImageResource(R.drawable.lib_rate_star);
                        fifthStar.setImageResource(R.drawable.lib_rate_star);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_4) {
                    if (rating == 4) {
                        rating = 3;
                        fourthStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 4;
                        firstStar.setImageResource(R.drawable.lib_rate_star_on);
                        secondStar.setImageResource(R.drawable.lib_rate_star_on);
                        thirdStar.setImageResource(R.drawable.lib_rate_star_on);
                        fourthStar.setImageResource(R.drawable.lib_rate_star_on);
                        fifthStar.setImageResource(R.drawable.lib_rate_star);
                    }
                    updateRatingText(v.getContext(), click, listener);
                } else if (id == R.id.rate_star_5) {
                    if (rating == 5) {
                        rating = 4;
                        fifthStar.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        click = rating == 0;
                        rating = 5;
                        firstStar.setImageResource(R.drawable.lib_rate_star_on);
                        secondStar.setImageResource(R.drawable.lib_rate_star_on);
                        thirdStar.setImageResource(R.drawable.lib_rate_star_on);
                        fourthStar.setImageResource(R.drawable.lib_rate_star_on);
                        fifthStar.setImageResource(R.drawable.lib_rate_star_on);
                    }
                    updateRatingText(v.getContext(), click, listener);
                }
            }
        }
    }

    /**
     * Checks the JVM default locale first and then the resources configuration locale, so a match
     * in either one is enough.
     */
    public boolean isIndonesia(Context context) {
        if (isIndonesianLocale(Locale.getDefault())) return true;
        Configuration configuration = context.getResources().getConfiguration();
        return configuration != null && isIndonesianLocale(configuration.locale);
    }

    /**
     * Matches on country "ID" in any case, or on a language code starting with "in", the code
     * Java's Locale has long reported for Indonesian. Example: Locale("in", "") passes on
     * language, and Locale("en", "ID") passes on country. A null locale or any exception gives
     * false.
     */
    private boolean isIndonesianLocale(Locale locale) {
        if (locale != null) try {
            String country = locale.getCountry();
            String language = locale.getLanguage();
            if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) return true;
            if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in")) return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Entry point. Returns silently in Indonesian locales; otherwise logs "Show", builds the
     * rating dialog and reports any failure to listener.onRateError instead of throwing.
     */
    public void show(Context context, final RateEventListener listener) {
        try {
            //在印尼，不弹出
            if (isIndonesia(context)) {
                return;
            }
            if (listener != null) {
                listener.onRateEvent("AppRate_new", "Show", "");
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            View v;
            rtl = isRtlLanguage(context);
            // The mirrored layout is used when the language is right-to-left but the app has not
            // opted in, because the platform will not mirror the layout in that case. Otherwise
            // the standard layout is used; the platform mirrors it when rtl holds, so only the
            // hand arrow image needs its right-to-left variant.
            if (rtl && !supportsRtl) {
                v = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_rtl, null);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog, null);
                if (rtl) {
                    ((ImageView) v.findViewById(R.id.rate_hand)).setImageResource(R.drawable.lib_rate_five_star_arrow_rtl);
                }
            }
            // Both views are kept in fields because updateRatingText swaps and animates them on
            // each star click.
            tipView = v.findViewById(R.id.rate_tip);
            tipView.setText(tipText);
            resultView = v.findViewById(R.id.rate_result_tip);

            Button cancelBtn = v.findViewById(R.id.btn_cancel);
            cancelBtn.setTextColor(androidx.core.content.ContextCompat.getColor(context, enableColor));
            cancelBtn.setText(context.getString(closeButtonText).toUpperCase());

            rateButton = v.findViewById(R.id.btn_rate);
            // Starts disabled with the disabled color. updateRatingText enables it once a nonzero
            // rating is settled and disables it again if the rating drops back to 0.
            rateButton.setEnabled(false);
            rateButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, disableColor));
            rateButton.setText(context.getString(rateButtonText).toUpperCase());

            //星级控件
            firstStar =  v.findViewById(R.id.rate_star_1);
            secondStar =  v.findViewById(R.id.rate_star_2);
            thirdStar =  v.findViewById(R.id.rate_star_3);
            fourthStar =  v.findViewById(R.id.rate_star_4);
            fifthStar =  v.findViewById(R.id.rate_star_5);

            // A single instance carries the RateEventListener into updateRatingText for every
            // star.
            StarClickListener starClickListener = new StarClickListener(listener);

            firstStar.setOnClickListener(starClickListener);
            secondStar.setOnClickListener(starClickListener);
            thirdStar.setOnClickListener(starClickListener);
            fourthStar.setOnClickListener(starClickListener);
            fifthStar.setOnClickListener(starClickListener);

            builder.setView(v);
            // The field is set here, before the cancel, rate and dismiss listeners are built from
            // this helper, so it already holds the new dialog when any of them runs.
            dialog = builder.create();

            cancelBtn.setOnClickListener(new RateCancelListener(this, listener));
            rateButton.setOnClickListener(new RateButtonListener(this, context, listener));
            dialog.setOnDismissListener(new RateDismissListener(this, listener));
            dialog.show();

        } catch (Exception e) {
            // Any failure during setup, such as a view id absent from the inflated layout leading
            // to a null dereference, lands here. In that case the dialog is not shown unless
            // dialog.show had already run.
            if (listener != null) {
                listener.onRateError(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Reads only the resources configuration locale, not Locale.getDefault, and returns true for
     * the language codes ar, iw, fa and ur. Any Throwable, such as one from a null locale, leaves
     * the result false.
     */
    private boolean isRtlLanguage(Context context) {
        boolean rtl = false;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage().toLowerCase();
            if (language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur")) {
                rtl = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rtl;
    }


    /**
     * Logs a Like event and shows a second dialog whose confirm button uses marketButtonText. It
     * keeps its dialog in a local variable, so the dialog field still points to the rating dialog.
     */
    final void showLikeDialog(Context context, final RateEventListener listener) {
        try {
            if (listener != null) {
                listener.onRateEvent("AppRate_new", "Like", "");
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            View v = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_to_market, null);
            builder.setView(v);
            final Dialog dialog = builder.create();

            TextView confirmTip = v.findViewById(R.id.lib_rate_confirm_tip);
            confirmTip.setText(confirmTipText);

            Button cancelBtn = v.findViewById(R.id.btn_cancel);
            cancelBtn.setTextColor(androidx.core.content.ContextCompat.getColor(context, enableColor));
            cancelBtn.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
            cancelBtn.setOnClickListener(new LikeCancelListener(this, listener, dialog));

            Button okBtn = v.findViewById(R.id.btn_rate);
            okBtn.setTextColor(androidx.core.content.ContextCompat.getColor(context, enableColor));
            okBtn.setText(context.getString(marketButtonText).toUpperCase());
            okBtn.setOnClickListener(new LikeRateListener(this, dialog, context, listener));
            dialog.setOnDismissListener(new LikeDismissListener(this, listener));
            dialog.show();

        } catch (Exception e) {
            if (listener != null) {
                listener.onRateError(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * The first attempt restricts the intent to the store app package so the listing opens there.
     * If startActivity throws, for instance with ActivityNotFoundException when that app is
     * absent, it retries with no package so any handler for the URL can take it.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. A second failure is only
     * printed.
     */
    final void openMarket(Context context) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(marketPackage)) {
                marketIntent.setPackage(marketPackage);
            }
            context.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(marketIntent);
            } catch (Exception another) {
                another.printStackTrace();
            }
        }
    }

    /**
     * Logs a DoNotLike event and shows a form of five checkboxes. The submit listener receives all
     * five views so it can read their state when clicked.
     */
    final void showFeedbackDialog(Context context, final RateEventListener listener) {
        try {
            if (listener != null) {
                listener.onRateEvent("AppRate_new", "DoNotLike", "");
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            View v = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_feedback, null);
            builder.setView(v);
            final Dialog dialog = builder.create();

            final CheckBox option1 = v.findViewById(R.id.feedback_option_1);
            final CheckBox option2 = v.findViewById(R.id.feedback_option_2);
            final CheckBox option3 = v.findViewById(R.id.feedback_option_3);
            final CheckBox option4 = v.findViewById(R.id.feedback_option_4);
            final CheckBox option5 = v.findViewById(R.id.feedback_option_5);

            Button cancelBtn = v.findViewById(R.id.btn_cancel);
            cancelBtn.setTextColor(androidx.core.content.ContextCompat.getColor(context, enableColor));
            cancelBtn.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
            cancelBtn.setOnClickListener(new FeedbackCancelListener(this, listener, dialog));

            Button okBtn = v.findViewById(R.id.btn_submit);
            okBtn.setTextColor(androidx.core.content.ContextCompat.getColor(context, enableColor));
            okBtn.setText(context.getString(R.string.lib_rate_btn_submit).toUpperCase());
            okBtn.setOnClickListener(new FeedbackSubmitListener(this, dialog, listener, option1, option2, option3, option4, option5));
            dialog.setOnDismissListener(new FeedbackDismissListener(this, listener));
            dialog.show();

        } catch (Exception e) {
            if (listener != null) {
                listener.onRateError(e);
            }
            e.printStackTrace();
        }
    }


    /**
     * Maps rating to a verdict string and text color, then either animates the swap on the first
     * pick or swaps at once on later picks. Ratings 1 and 2 share one color, and 3 to 5 share
     * another.
     */
    private void updateRatingText(Context context, boolean click, RateEventListener listener) {
        String content = "";
        switch (rating) {
            // Restores the initial state so that clearing the last star undoes what the first pick
            // set up, with no text change or animation.
            case 0:
                tipView.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.INVISIBLE);
                rateButton.setEnabled(false);
                rateButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, disableColor));
                return;
            case 1:
                content = context.getString(R.string.lib_rate_hate_it);
                resultView.setTextColor(-171146);
                break;
            case 2:
                content = context.getString(R.string.lib_rate_dislike);
                resultView.setTextColor(-171146);
                break;
            case 3:
                content = context.getString(R.string.lib_rate_it_is_ok);
                resultView.setTextColor(-16738680);
                break;
            case 4:
                content = context.getString(R.string.lib_rate_like_it);
                resultView.setTextColor(-16738680);
                break;
            case 5:
                content = context.getString(R.string.lib_rate_love_it);
                resultView.setTextColor(-16738680);
                break;
        }
        resultView.setText(content);

        // On the first pick the tip slides left by its own width while the result slides in from
        // the right, both over 600 ms. Example: with widths of 300 px, the tip moves from 0 to
        // -300 and the result from 300 to 0. This branch itself neither changes visibility nor
        // enables rateButton; it passes this helper, context and listener to
        // ResultAnimationListener.
        if (click) {
            TranslateAnimation tipAnimation = new TranslateAnimation(0, -tipView.getWidth(), 0, 0);
            tipAnimation.setDuration(600);
            tipView.startAnimation(tipAnimation);
            TranslateAnimation resultAnimation = new TranslateAnimation(resultView.getWidth(), 0, 0, 0);
            resultAnimation.setDuration(600);
            resultAnimation.setAnimationListener(new ResultAnimationListener(this, context, listener));
            resultView.startAnimation(resultAnimation);
        } else {
            tipView.setVisibility(View.INVISIBLE);
            resultView.setVisibility(View.VISIBLE);
            rateButton.setEnabled(true);
            rateButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, enableColor));
            // Opens the store, reports onRateDismissed and a Like/Review event, then dismisses the
            // rating dialog if it is still showing. A first pick of five stars takes the animation
            // branch instead and does not reach this step.
            if (showReview && rating == 5) {
                openMarket(context);
                if (listener != null) {
                    listener.onRateDismissed();
                    listener.onRateEvent("AppRate_new", "Like", "Review");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
