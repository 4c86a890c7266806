/*
 * Coordinates Google Play billing for a monthly and a yearly subscription, and keeps the
 * "has_buy_pro" flag and cached price strings in UserPrefs. Two flows share the iabHelper field.
 * initIab builds a helper on a background thread, and its setup leads to an inventory query that
 * refreshes the flag and the prices. startPurchase disposes any existing helper and builds a fresh
 * one before launching the purchase. The listener and task classes reach back into this instance
 * through its package-private fields, and report every outcome to resultHandler as message 0, 1 or
 * 2. Activity results reach the current helper only through handleActivityResult.
 */
package com.cylalor.thirtydaylib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.iab.IabHelper;
import com.cylalor.thirtydaylib.iab.Inventory;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import unnamed.DebugLog;

public class IabManager {
    private final String tag = "IAB";
    Activity activity;
    IabHelper iabHelper;
    PurchaseCallback callback;
    /**
     * Month price captured at construction. InventoryListener compares it with the freshly stored
     * price to decide whether to post message 2.
     */
    String monthPrice;
    /**
     * Pro flag as it was at construction, compared the same way after each inventory query.
     */
    boolean hadBoughtPro;
    String purchaseLabel = "";
    /**
     * Set by startPurchase. -1 means no level, and PurchaseHandler then skips the per-level
     * subscription logging.
     */
    int purchaseLevel = -1;
    String purchaseSku = "";
    /**
     * Passed to the inventory query as the subscription list. InventoryListener and updatePrices
     * read exactly these two SKUs.
     */
    final List<String> subscriptionSkus = Arrays.asList(new String[]{"rennodex.feeltheburn.burnfatworkout.monthly", "rennodex.feeltheburn.burnfatworkout.yearly"});
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new PurchaseHandler(this);
    private boolean setupSucceeded = true;

    public interface PurchaseCallback {
        void onPurchaseComplete();
    }

    public IabManager(Activity activity, PurchaseCallback purchaseCallback) {
        this.activity = activity;
        this.callback = purchaseCallback;
        this.monthPrice = getStoredMonthPrice(activity);
        this.hadBoughtPro = hasBoughtPro(activity);
    }

    /**
     * A BadTokenException, thrown when the activity's window can no longer host a dialog, is
     * printed instead of crashing.
     */
    final void showPurchaseFailedDialog() {
        try {
            AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this.activity);
            builder.setTitle(R.string.purchased_failed_title);
            builder.setMessage(R.string.purchased_failed);
            builder.setPositiveButton(R.string.ttslib_OK, new FailedDialogOkListener(this));
            builder.setNegativeButton(R.string.td_CANCEL, new FailedDialogCancelListener(this));
            builder.create();
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays false until an inventory query or a successful purchase writes true.
     */
    public static boolean hasBoughtPro(Context context) {
        return UserPrefs.getPrefBoolean(context, "has_buy_pro", false);
    }

    public void updateIabInfo() {
        DebugLog.log(this.activity, "MainActivity updateIabInfo");
        // The Handler is created on the calling thread, so that thread needs a Looper.
        // IabSetupListener calls this after a successful setup.
        new Handler().post(new InventoryQueryTask(this));
    }

    /**
     * Example: a stored "$10.0" is returned as "$10". Before any query has run, the default
     * "$9.99" is returned.
     */
    public static String getMonthPrice(Context context) {
        return getFormattedPrice(context, "iab_month_price", "$9.99");
    }

    /**
     * Returns false while no helper exists, so the caller treats the result as unhandled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        IabHelper helper = this.iabHelper;
        if (helper != null) {
            return helper.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public void initIab() {
        DebugLog.log(this.activity, "MainActivity initIAB");
        // Helper creation and setup start on a new thread, not the caller's.
        new Thread(new IabInitTask(this)).start();
    }

    /**
     * Converts micro-unit prices to values rounded to two decimals with rounding mode 6
     * (half-even), and prefixes the currency symbol for the default locale. Example: 10000000
     * monthly micros give 10.0, stored as "$10.0" under a US locale. The yearly micros are divided
     * by 12 with integer division first, so 47990000 gives 3999166, then 3.999166, stored as
     * "$4.0". Any failure while reading the SKU details happens before the first write, so all
     * three stored prices stay as they were.
     */
    void updatePrices(Inventory inventory) {
        try {
            String symbol = Currency.getInstance(inventory.getSkuDetails("rennodex.feeltheburn.burnfatworkout.monthly").getPriceCurrencyCode()).getSymbol();
            double monthly = (double) inventory.getSkuDetails("rennodex.feeltheburn.burnfatworkout.monthly").getPriceAmountMicros();
            monthly /= 1000000.0d;
            double yearlyPerMonth = (double) (inventory.getSkuDetails("rennodex.feeltheburn.burnfatworkout.yearly").getPriceAmountMicros() / 12);
            yearlyPerMonth /= 1000000.0d;
            try {
                double doubleValue = new BigDecimal(monthly).setScale(2, 6).doubleValue();
                double doubleValue2 = new BigDecimal(yearlyPerMonth).setScale(2, 6).doubleValue();
                UserPrefs.setPrefString(this.activity, "iab_month_price", symbol + doubleValue);
                UserPrefs.setPrefString(this.activity, "iab_year_price", symbol + doubleValue2);
                UserPrefs.setPrefString(this.activity, "iab_year_total_price", inventory.getSkuDetails("rennodex.feeltheburn.burnfatworkout.yearly").getPrice());
                Log.e("--price--", symbol + doubleValue + "--" + symbol + doubleValue2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static String getYearTotalPrice(Context context) {
        return getFormattedPrice(context, "iab_year_total_price", "$39.99");
    }

    /**
     * Returns the raw stored string, without suffix trimming, so InventoryListener compares like
     * with like.
     */
    public static String getStoredMonthPrice(Context context) {
        return UserPrefs.getPrefString(context, "iab_month_price", "$9.99");
    }

    /**
     * Records the SKU, level and page label for later logging. A Play services status other than 0
     * (success) shows the failure dialog and stops. Otherwise the old helper is disposed and a new
     * one is set up, and PurchaseSetupListener then continues with launchPurchaseFlow or posts
     * message 0.
     */
    public void startPurchase(String sku, int level) {
        this.purchaseSku = sku;
        this.purchaseLevel = level;
        this.purchaseLabel = WorkoutDataCache.getPageName(level);
        FirebaseEventLogger.logCustomEvent(this.activity, "IAB", "开始付费流程");
        FirebaseEventLogger.logCustomEvent(this.activity, "IAP-purchase", "start");
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.activity) != 0) {
            showPurchaseFailedDialog();
            FirebaseEventLogger.logCustomEvent(this.activity, "IAB", "GP服务不可以");
            FirebaseEventLogger.logCustomEvent(this.activity, "IAP-purchase", "GP服务不可以");
            return;
        }
        try {
            if (this.iabHelper != null) {
                this.iabHelper.dispose();
                this.iabHelper = null;
            }
            this.iabHelper = new IabHelper(this.activity.getApplicationContext(), "YOUR_BASE64_LICENSE_PUBLIC_KEY");
            this.iabHelper.startSetup(new PurchaseSetupListener(this, sku));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an empty SKU or for any SKU other than the monthly, yearly or test SKU. 104
     * is passed as the request code. An IabException posts message 0, but an IllegalStateException
     * is only printed and shows no dialog.
     */
    void launchPurchaseFlow(String sku) {
        if (!TextUtils.isEmpty(sku)) {
            try {
                if (this.setupSucceeded) {
                    Log.e("iab", "setup success");
                    if ("rennodex.feeltheburn.burnfatworkout.monthly".equals(sku) || "rennodex.feeltheburn.burnfatworkout.yearly".equals(sku) || "android.test.purchased".equals(sku)) {
                        try {
                            FirebaseEventLogger.logCustomEvent(this.activity, "IAB", "开始付费");
                            FirebaseEventLogger.logCustomEvent(this.activity, "IAP", "开始付费");
                            this.iabHelper.launchPurchaseFlow(this.activity, sku, 104, new PurchaseResultListener(this, sku));
                        } catch (IabHelper.IabException e) {
                            e.printStackTrace();
                            this.resultHandler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    Log.e("iab", "setup failed");
                    this.resultHandler.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * ".00" is tested before ".0" because replace removes every occurrence. If only ".0" were
     * tested, "$9.00" would become "$90"; with this order it becomes "$9". An empty string is
     * returned unchanged.
     */
    private static String getFormattedPrice(Context context, String key, String defaultValue) {
        String prefString = UserPrefs.getPrefString(context, key, defaultValue);
        if (!TextUtils.isEmpty(prefString)) {
            if (prefString.endsWith(".00")) {
                prefString = prefString.replace(".00", "");
            } else if (prefString.endsWith(".0")) {
                prefString = prefString.replace(".0", "");
            }
        }
        return prefString;
    }
}
