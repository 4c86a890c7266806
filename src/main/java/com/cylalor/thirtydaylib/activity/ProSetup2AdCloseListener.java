/*
 * Purchase callback tied to a ProSetup2Activity whose onPurchaseComplete has an empty body, so a
 * completed purchase triggers nothing here.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.IabManager;

class ProSetup2AdCloseListener implements IabManager.PurchaseCallback {

    final ProSetup2Activity activity;

    ProSetup2AdCloseListener(ProSetup2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseComplete() {

    }
}
