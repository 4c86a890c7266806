/*
 * On any dismissal of the dialog, reports a star value of 1 to the given rate listener, and does
 * nothing when that listener is null.
 */
package unnamed;

import android.content.DialogInterface;

class RateDismissListener implements DialogInterface.OnDismissListener {
    final AppRateHelper host;
    final RateEventListener listener;

    RateDismissListener(AppRateHelper appRateHelper, RateEventListener rateEventListener) {
        host = appRateHelper;
        listener = rateEventListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onStarSelected(1);
        }
    }
}
