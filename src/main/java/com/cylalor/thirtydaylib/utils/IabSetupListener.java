/*
 * Receives the result of the setup started by IabInitTask, and reaches the manager through
 * owner.owner. Success logs analytics events and calls updateIabInfo. Failure only logs, including
 * the result message, and leaves the cached flag and prices untouched.
 */
package com.cylalor.thirtydaylib.utils;

import android.util.Log;

import com.cylalor.thirtydaylib.iab.IabHelper;
import com.cylalor.thirtydaylib.iab.IabResult;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class IabSetupListener implements IabHelper.OnSetupFinishedListener {
    final IabInitTask owner;

    IabSetupListener(IabInitTask checkBuyTask) {
        this.owner = checkBuyTask;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            Log.e("iab", " setup success");
            FirebaseEventLogger.logCustomEvent(this.owner.owner.activity, "IAP-setup", "success");
            // The inventory query, and with it the purchase-flag and price refresh, depends on
            // this call.
            this.owner.owner.updateIabInfo();
            FirebaseEventLogger.logCustomEvent(this.owner.owner.activity, "IAB setup", "success");
            return;
        }
        FirebaseEventLogger.logCustomEvent(this.owner.owner.activity, "IAB setup", "failed");
        FirebaseEventLogger.logCustomEvent(this.owner.owner.activity, "IAP-setup", "failed");
        if (result != null) {
            FirebaseEventLogger.logCustomEvent(this.owner.owner.activity, "IAB-setup error", result.getMessage());
            FirebaseEventLogger.logCustomEvent(this.owner.owner.activity, "IAP-setup error", result.getMessage());
        }
    }
}
