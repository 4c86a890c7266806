/*
 * Stand-in for the in-app billing helper's Purchase (the billing helper is not here): a bought product. Only a
 * test's own call to IabHelper.recordTestPurchase makes one.
 */
package com.cylalor.thirtydaylib.iab;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
