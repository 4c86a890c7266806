/*
 * A cancel button handler for AppRateHelper's dialog. If a listener is set, it reports a rating of
 * 1 and then a cancel event to it. It always dismisses the owner's dialog.
 */
package unnamed;

import android.view.View;

class RateCancelListener implements View.OnClickListener {
    final AppRateHelper owner;
    final RateEventListener listener;
    RateCancelListener(AppRateHelper owner, RateEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onRatingSelected(1);
            this.listener.onRateEvent("AppRate_new", "Show", "cancel");
        }

        this.owner.dialog.dismiss();
    }
}
