/*
 * Purchase callback tied to a ProSetupCommonActivity whose onPurchaseComplete has an empty body,
 * so a completed purchase triggers nothing here.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.IabManager;

class ProSetupCommonAdListener implements IabManager.PurchaseCallback {

    final ProSetupCommonActivity activity;

    ProSetupCommonAdListener(ProSetupCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseComplete() {

    }
}
