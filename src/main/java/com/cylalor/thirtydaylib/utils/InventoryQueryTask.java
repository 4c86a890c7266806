/*
 * Runnable posted by updateIabInfo. It starts the asynchronous inventory query on the manager's
 * current helper, with an empty item list and the two subscription SKUs, and hands the results to
 * InventoryListener.
 */
package com.cylalor.thirtydaylib.utils;

import java.util.ArrayList;

class InventoryQueryTask implements Runnable {
    final IabManager owner;

    InventoryQueryTask(IabManager checkBuyHelper) {
        this.owner = checkBuyHelper;
    }

    @Override
    public void run() {
        try {
            this.owner.iabHelper.queryInventoryAsync(true, new ArrayList(), this.owner.subscriptionSkus, new InventoryListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
