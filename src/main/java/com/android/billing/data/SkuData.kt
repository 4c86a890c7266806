/*
 * Serializable map from SKU string to its details, looked up by SKU.
 */
package com.android.billing.data

import androidx.annotation.Keep

import java.io.Serializable
import java.util.LinkedHashMap

@Keep
data class SkuData(var skuDetailMap: Map<String, SkuDetail> = LinkedHashMap()) : Serializable {
    fun getSkuDetail(sku: String): SkuDetail? {
        // Null when the SKU has no entry.
        return skuDetailMap[sku]
    }
}
