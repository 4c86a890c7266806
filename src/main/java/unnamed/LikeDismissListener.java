/*
 * Whenever the like dialog is dismissed, passes code 2 to the callback's onStarSelected; with a
 * null callback, dismissal does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

/** The "like" dialog closed: reports code 2. */
class LikeDismissListener implements DialogInterface.OnDismissListener {
    final AppRateHelper owner;
    final RateEventListener callback;

    LikeDismissListener(AppRateHelper owner, RateEventListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onStarSelected(2);
        }
    }
}
