/*
 * Applies the inventory returned by InventoryQueryTask's query to the persisted state. On success
 * it reconciles "has_buy_pro" with whether a monthly or yearly purchase exists and refreshes
 * prices through updatePrices. It posts message 2 when the stored month price or the pro flag
 * differs from what the manager captured at construction. It can also consume the test purchase
 * when AppState asks for it. Exceptions are printed and never reach the helper.
 */
package com.cylalor.thirtydaylib.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cylalor.thirtydaylib.iab.IabHelper;
import com.cylalor.thirtydaylib.iab.IabResult;
import com.cylalor.thirtydaylib.iab.Inventory;
import com.cylalor.thirtydaylib.iab.Purchase;

import unnamed.AppState;

class InventoryListener implements IabHelper.OnInventoryReceivedListener {
    final InventoryQueryTask owner;

    InventoryListener(InventoryQueryTask checkBuyTask) {
        this.owner = checkBuyTask;
    }

    @Override
    public void onInventoryReceived(IabResult result, Inventory inventory) {
        try {
            if (result.isSuccess()) {
                boolean prefBoolean = UserPrefs.getPrefBoolean(this.owner.owner.activity, "has_buy_pro", false);
                Purchase monthlyPurchase = inventory.getPurchase("rennodex.feeltheburn.burnfatworkout.monthly");
                Purchase yearlyPurchase = inventory.getPurchase("rennodex.feeltheburn.burnfatworkout.yearly");
                Log.e("--year-forever--", monthlyPurchase + "--" + yearlyPurchase);
                // Writes only on a change: a false flag with a purchase turns true, and no
                // purchase at all turns false. A true flag with a purchase present is left alone.
                if (!prefBoolean && (monthlyPurchase != null || yearlyPurchase != null)) {
                    UserPrefs.setPrefBooleanSync(this.owner.owner.activity, "has_buy_pro", true);
                    // A new pro user who has no saved level position (-1) is given position 1.
                    if (UserPrefs.getPrefInt(this.owner.owner.activity, "tag_level_pos", -1) == -1) {
                        ThirtyDayUtils.setLevelPos(this.owner.owner.activity, 1);
                    }
                } else if (monthlyPurchase == null && yearlyPurchase == null) {
                    UserPrefs.setPrefBooleanSync(this.owner.owner.activity, "has_buy_pro", false);
                }
                this.owner.owner.updatePrices(inventory);
                // Compared with the values from construction, not from any earlier query.
                if (!TextUtils.equals(IabManager.getStoredMonthPrice(this.owner.owner.activity), this.owner.owner.monthPrice) || this.owner.owner.hadBoughtPro != IabManager.hasBoughtPro(this.owner.owner.activity)) {
                    this.owner.owner.resultHandler.sendEmptyMessage(2);
                }
            }
            // Runs whether or not the query succeeded. The flag is cleared first so the consume is
            // requested once. With a null listener, the callback fires without waiting for the
            // consume to finish.
            if (AppState.getInstance().removeTestPurchase && inventory.hasPurchase("android.test.purchased")) {
                AppState.getInstance().removeTestPurchase = false;
                this.owner.owner.iabHelper.consumeAsync(inventory.getPurchase("android.test.purchased"), null);
                Toast.makeText(this.owner.owner.activity, "Test IAB removed", 0).show();
                if (this.owner.owner.callback != null) {
                    this.owner.owner.callback.onPurchaseComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
