/*
 * Turns the manager's status messages into UI and bookkeeping on the thread that created the
 * manager. Failure opens the manager's dialog. Success shows a long toast, sets the pro flag,
 * posts PurchaseEvent(0) and logs analytics. A state change notifies the callback and posts a
 * plain PurchaseEvent. Any other code is ignored.
 */
package com.cylalor.thirtydaylib.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylalor.thirtydaylib.R;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.EventBus;

import unnamed.PurchaseEvent;

class PurchaseHandler extends Handler {
    final IabManager owner;

    PurchaseHandler(IabManager iabManager) {
        this.owner = iabManager;
    }

    // 0: purchase failed, 1: purchase succeeded, 2: purchase state or price changed
    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (this.owner.callback != null) {
                        this.owner.callback.onPurchaseComplete();
                    }
                    EventBus.getDefault().post(new PurchaseEvent());
                }
            } else {
                Toast.makeText(this.owner.activity, this.owner.activity.getString(R.string.purchased_success), 1).show();
                // PurchaseResultListener writes the same flag too, so it ends true whichever write
                // happens last.
                UserPrefs.setPrefBooleanSync(this.owner.activity, "has_buy_pro", true);
                EventBus.getDefault().post(new PurchaseEvent(0));
                FirebaseEventLogger.logPaySuccess(this.owner.activity, this.owner.purchaseLabel);
                FirebaseEventLogger.logCustomEvent(this.owner.activity, "IAB付费成功（backup）", this.owner.purchaseLabel);
                // A level of -1 skips per-level logging. A SKU other than yearly or monthly, such
                // as the test SKU, logs nothing here.
                if (this.owner.purchaseLevel != -1) {
                    if (this.owner.purchaseSku.equals("rennodex.feeltheburn.burnfatworkout.yearly")) {
                        SalesEventLogger.logYearlySubscribeSuccess(this.owner.activity, this.owner.purchaseLevel);
                    } else if (this.owner.purchaseSku.equals("rennodex.feeltheburn.burnfatworkout.monthly")) {
                        SalesEventLogger.logMonthlySubscribeSuccess(this.owner.activity, this.owner.purchaseLevel);
                    }
                }
            }
        } else {
            this.owner.showPurchaseFailedDialog();
        }
    }
}
