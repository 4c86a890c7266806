/*
 * On a click, closes the rate dialog and opens a follow-up dialog chosen by the stored rating,
 * passing it the same context and rate listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class RateButtonListener implements View.OnClickListener {
    final AppRateHelper rateHelper;
    final Context context;
    final RateEventListener rateListener;

    RateButtonListener(AppRateHelper rateHelper, Context context, RateEventListener rateEventListener) {
        this.rateHelper = rateHelper;
        this.context = context;
        this.rateListener = rateEventListener;
    }

    @Override
    public void onClick(View view) {
        this.rateHelper.dialog.dismiss();
        // Only a rating above 4 leads to the like dialog; for example, 5 opens it, while 4 or less
        // opens the feedback dialog.
        if (this.rateHelper.rating > 4) {
            this.rateHelper.showLikeDialog(this.context, this.rateListener);
        } else {
            this.rateHelper.showFeedbackDialog(this.context, this.rateListener);
        }
    }
}
