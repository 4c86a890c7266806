/*
 * Click handler for the like dialog's store button. With a callback, it logs an AppRate_new / Like
 * / market event and leaves opening the store to onOpenStore. With no callback, it calls the
 * owner's openMarket with the kept context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The "like" dialog's store button: the listener takes the user to the store; without one the
 * helper opens the app's store page itself.
 */
class LikeRateListener implements View.OnClickListener {
    final AppRateHelper owner;
    final Dialog dialog;
    final Context context;
    final RateEventListener callback;

    LikeRateListener(AppRateHelper owner, Dialog dialog, Context context, RateEventListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog is closed on both branches before any store page
        // opens.
        dialog.dismiss();
        if (callback != null) {
            callback.onRateEvent("AppRate_new", "Like", "market");
            callback.onOpenStore();
        } else {
            owner.openMarket(context);
        }
    }
}
