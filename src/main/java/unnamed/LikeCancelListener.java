/*
 * Click handler for the like dialog's cancel button. When a callback is set, it reports rating
 * code 2 and then an AppRate_new / Like / cancel event. It dismisses the dialog whether or not a
 * callback exists.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** The "like" dialog's cancel: reports code 2 and the event, then closes the dialog. */
class LikeCancelListener implements View.OnClickListener {
    final AppRateHelper owner;
    final RateEventListener callback;
    final Dialog dialog;

    LikeCancelListener(AppRateHelper owner, RateEventListener callback, Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onRatingSelected(2);
            callback.onRateEvent("AppRate_new", "Like", "cancel");
        }
        dialog.dismiss();
    }
}
