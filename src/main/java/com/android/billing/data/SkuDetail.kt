/*
 * Holds one SKU's type, price, title and description, bundled with its ProductDetails.
 */
package com.android.billing.data

import androidx.annotation.Keep

import com.android.billingclient.api.ProductDetails

/**
 * Only sku, priceAmountMicros and productDetails are non-null.
 */
@Keep
data class SkuDetail(
    val sku: String,
    val type: String?,
    val price: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
    val title: String?,
    val description: String?,
    val productDetails: ProductDetails
)
