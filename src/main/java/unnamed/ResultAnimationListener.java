/*
 * Finishes the rating dialog of AppRateHelper when an animation ends. The tip view is hidden but
 * keeps its layout space, the result view is shown, and the rate button is enabled and recoloured
 * from owner.enableColor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

class ResultAnimationListener implements Animation.AnimationListener {
    final AppRateHelper owner;
    final Context context;
    final RateEventListener callback;

    ResultAnimationListener(AppRateHelper owner, Context context, RateEventListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.tipView.setVisibility(View.INVISIBLE);
        this.owner.resultView.setVisibility(View.VISIBLE);
        this.owner.rateButton.setEnabled(true);
        this.owner.rateButton.setTextColor(ContextCompat.getColor(this.context, this.owner.enableColor));
        // Only when showReview is set and the rating is exactly 5 does it open the market, call
        // onRateDismissed and then onRateEvent on a non-null callback, and dismiss the dialog if
        // it is still showing.
        if (this.owner.showReview && this.owner.rating == 5) {
            this.owner.openMarket(this.context);
            if (this.callback != null) {
                this.callback.onRateDismissed();
                this.callback.onRateEvent("AppRate_new", "Like", "Review");
            }
            if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
                this.owner.dialog.dismiss();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
