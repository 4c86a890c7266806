/*
 * Stand-in for the in-app billing helper's Inventory (the billing helper is not here): the products owned and the
 * prices listed. It holds no price, and no purchase other than those a test recorded.
 */
package com.cylalor.thirtydaylib.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** Null: the stand-in store lists no prices. */
    public SkuDetails getSkuDetails(String sku) {
        return null;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
