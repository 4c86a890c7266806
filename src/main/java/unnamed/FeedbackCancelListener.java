/*
 * Handles the cancel button of a rating dialog by reporting a rating of 3 and a
 * "DoNotLike"/"NoFeedback" event to the callback, when one is present. The dialog is dismissed in
 * every case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class FeedbackCancelListener implements View.OnClickListener {
    final AppRateHelper owner;
    final RateEventListener callback;
    final Dialog dialog;

    FeedbackCancelListener(AppRateHelper appRateHelper, RateEventListener onRateResultListener, Dialog betterWithUsPopDialog) {
        owner = appRateHelper;
        callback = onRateResultListener;
        dialog = betterWithUsPopDialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onRatingSelected(3);
            callback.onRateEvent("AppRate_new", "DoNotLike", "NoFeedback");
        }
        dialog.dismiss();
    }
}
