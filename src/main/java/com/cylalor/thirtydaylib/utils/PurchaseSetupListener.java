/*
 * Continues startPurchase once the fresh helper finishes setup. Failure posts message 0 to show
 * the failure dialog, and success launches the purchase flow for the SKU captured at construction.
 */
package com.cylalor.thirtydaylib.utils;

import com.cylalor.thirtydaylib.iab.IabHelper;
import com.cylalor.thirtydaylib.iab.IabResult;

class PurchaseSetupListener implements IabHelper.OnSetupFinishedListener {
    final String sku;
    final IabManager owner;

    PurchaseSetupListener(IabManager checkBuyHelper, String sku) {
        this.owner = checkBuyHelper;
        this.sku = sku;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if (result.isFailure()) {
            this.owner.resultHandler.sendEmptyMessage(0);
        } else {
            this.owner.launchPurchaseFlow(this.sku);
        }
    }
}
