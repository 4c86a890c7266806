/*
 * Stand-in for Google Play Billing's ProductDetails (the billing library is not served here). The app only
 * keeps it as a field of its own SkuDetail; this build sells nothing, so it carries no data.
 */
package com.android.billingclient.api;

/**
 * Empty here, unlike Play Billing's ProductDetails, which exposes the product's id, title and
 * offers.
 */
public final class ProductDetails {
}
