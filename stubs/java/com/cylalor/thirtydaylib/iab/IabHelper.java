/*
 * Stand-in for the app's in-app billing helper (its IabHelper binds the Play billing service, which is not here).
 * It answers unpaid: setup succeeds, the inventory holds no price and no purchase, and a purchase flow ends in a
 * "billing unavailable" failure. Results come on the main looper. Only a test may record a purchase, through
 * recordTestPurchase, which nothing in the app calls; the inventory then holds it and its purchase flow succeeds.
 */
package com.cylalor.thirtydaylib.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final Set<String> testPurchases = new HashSet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean purchaseInProgress;

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnInventoryReceivedListener {
        void onInventoryReceived(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabException extends Exception {
        private final IabResult result;

        public IabException(int response, String message) {
            super(message);
            result = new IabResult(response, message);
        }

        public IabResult getResult() {
            return result;
        }
    }

    /**
     * Context and key are ignored here; the helper this imitates keeps the key to check purchase
     * signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the store then holds a purchase of the product. Nothing in the app calls it. */
    public static synchronized void recordTestPurchase(String sku) {
        testPurchases.add(sku);
    }

    /** For tests only: forgets the purchases recorded by recordTestPurchase. */
    public static synchronized void clearTestPurchases() {
        testPurchases.clear();
    }

    private static synchronized boolean hasTestPurchase(String sku) {
        return testPurchases.contains(sku);
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setupDone = true;
                listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void dispose() {
        setupDone = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** No purchase flow starts an activity here, so no result is ever the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnPurchaseFinishedListener listener) throws IabException {
        checkSetupDone("launchPurchaseFlow");
        if (purchaseInProgress) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "A purchase flow is in progress.");
        }
        purchaseInProgress = true;
        // The activity and request code go unused because no purchase screen opens; the imitated
        // helper starts the store's purchase activity and finishes in handleActivityResult.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchaseInProgress = false;
                if (hasTestPurchase(sku)) {
                    listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
                } else {
                    listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing is unavailable: nothing can be bought here."), null);
                }
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreItemSkus,
                                    final List<String> moreSubsSkus, final OnInventoryReceivedListener listener) {
        checkSetupDone("queryInventory");
        // The product lists and querySkuDetails are ignored; the imitated helper fetches their
        // prices when querySkuDetails is true.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                synchronized (IabHelper.class) {
                    for (String sku : testPurchases) {
                        inventory.addPurchase(new Purchase(sku));
                    }
                }
                listener.onInventoryReceived(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                        inventory);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (IabHelper.class) {
                    testPurchases.remove(purchase.getSku());
                }
                if (listener != null) {
                    listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume."));
                }
            }
        });
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }
}
