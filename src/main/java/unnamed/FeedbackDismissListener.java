/*
 * Tells the rate listener that the feedback dialog went away, whatever closed it, because
 * onDismiss runs for back presses, outside taps and dismiss() calls alike; with no listener
 * nothing happens.
 */
package unnamed;

import android.content.DialogInterface;

/** The feedback dialog closed: reports code 3. */
class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    final AppRateHelper owner;
    final RateEventListener callback;

    FeedbackDismissListener(AppRateHelper owner, RateEventListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onStarSelected(3);
        }
    }
}
