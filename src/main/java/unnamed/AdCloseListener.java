/*
 * Ad listener that handles dismiss and close the same way. Each destroys the owner's current ad
 * with the stored activity, clears the reference, then calls owner.onAdClosed. The null check
 * stops a second callback from destroying the ad twice.
 */
package unnamed;

import android.app.Activity;

class AdCloseListener implements com.obrobex.funnyad.FunnyAd.AdListener {
    final AdHost owner;
    final Activity activity;

    AdCloseListener(AdHost host, Activity activity) {
        owner = host;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (owner.funnyAd != null) {
            owner.funnyAd.destroy(activity);
            owner.funnyAd = null;
        }
        owner.onAdClosed();
    }

    @Override
    public void onClose() {
        if (owner.funnyAd != null) {
            owner.funnyAd.destroy(activity);
            owner.funnyAd = null;
        }
        owner.onAdClosed();
    }
}
