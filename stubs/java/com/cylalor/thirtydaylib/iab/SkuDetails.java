/*
 * Stand-in for the in-app billing helper's SkuDetails (the billing helper is not here): a product's listed price.
 * The stand-in store lists no prices, so no SkuDetails is ever made and the app keeps its stored prices.
 */
package com.cylalor.thirtydaylib.iab;

/**
 * Abstract here, unlike the helper's JSON-built class.
 */
public abstract class SkuDetails {
    public abstract String getPrice();

    public abstract long getPriceAmountMicros();

    public abstract String getPriceCurrencyCode();
}
