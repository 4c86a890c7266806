/*
 * Receives the outcome of launchPurchaseFlow for one SKU. Success posts message 1 and writes the
 * pro flag. Failure logs the response code and message to several analytics sinks, logs a yearly
 * or monthly subscription failure with the manager's purchaseLevel, and usually posts message 0 so
 * the failure dialog appears.
 */
package com.cylalor.thirtydaylib.utils;

import android.util.Log;

import com.cylalor.thirtydaylib.iab.IabHelper;
import com.cylalor.thirtydaylib.iab.IabResult;
import com.cylalor.thirtydaylib.iab.Purchase;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class PurchaseResultListener implements IabHelper.OnPurchaseFinishedListener {
    /**
     * SKU captured at launch. It, not the manager's purchaseSku, decides which failure event is
     * logged.
     */
    final String sku;
    final IabManager owner;

    PurchaseResultListener(IabManager checkBuyHelper, String sku) {
        this.owner = checkBuyHelper;
        this.sku = sku;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isSuccess()) {
            Log.e("iab", "purchase success");
            EventLogger.logEvent(this.owner.activity, "IAB", "Pay to Remove Ads Forever", "Success");
            this.owner.resultHandler.sendEmptyMessage(1);
            UserPrefs.setPrefBooleanSync(this.owner.activity, "has_buy_pro", true);
            FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAB", "付费成功");
            return;
        }
        FirebaseActionLogger.logPayFailed(this.owner.activity, result.getResponse());
        FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAB", "付费失败");
        FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAP", "付费失败");
        EventLogger.logEvent(this.owner.activity, "IAB", "Pay to Remove Ads Forever", "Failed");
        Log.e("iab", "purchase failed " + result.getMessage());
        FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAB-error", result.getMessage());
        FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAP", "付费失败-error" + result.getMessage());
        if ("rennodex.feeltheburn.burnfatworkout.yearly".equals(this.sku)) {
            SalesEventLogger.logEvent(this.owner.activity, "销售页面总计3.15", "年订阅失败");
            SalesEventLogger.logYearlySubscribeFailed(this.owner.activity, this.owner.purchaseLevel);
        } else if ("rennodex.feeltheburn.burnfatworkout.monthly".equals(this.sku)) {
            SalesEventLogger.logEvent(this.owner.activity, "销售页面总计3.15", "月订阅失败");
            SalesEventLogger.logMonthlySubscribeFailed(this.owner.activity, this.owner.purchaseLevel);
        }
        // A response of -1005 only produces the log events above. Any other failure response also
        // shows the failure dialog.
        if (result == null || result.getResponse() != -1005) {
            this.owner.resultHandler.sendEmptyMessage(0);
        }
    }
}
