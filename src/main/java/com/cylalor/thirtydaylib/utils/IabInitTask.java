/*
 * Runnable that initIab runs on a new thread. It logs setup-start events, replaces the manager's
 * iabHelper with one built from the application context, and starts setup with an IabSetupListener
 * that continues to the inventory query. Any exception is printed and setup does not continue.
 */
package com.cylalor.thirtydaylib.utils;

import com.cylalor.thirtydaylib.iab.IabHelper;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class IabInitTask implements Runnable {
    final IabManager owner;

    IabInitTask(IabManager checkBuyHelper) {
        this.owner = checkBuyHelper;
    }

    @Override
    public void run() {
        try {
            FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAB setup", "start");
            FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAP-setup", "start");
            this.owner.iabHelper = new IabHelper(this.owner.activity.getApplicationContext(), "YOUR_BASE64_LICENSE_PUBLIC_KEY");
            this.owner.iabHelper.startSetup(new IabSetupListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
