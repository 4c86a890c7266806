/*
 * Holds purchased SKU strings and checks ownership by exact list membership.
 */
package com.android.billing.data

import androidx.annotation.Keep

@Keep
data class PurchaseData(val purchaseList: List<String> = ArrayList()) {
    fun isPurchased(sku: String): Boolean {
        return purchaseList.contains(sku)
    }
}
