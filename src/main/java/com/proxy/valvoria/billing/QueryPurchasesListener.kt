/*
 * Passes queried purchases in the purchased state, state 1, to consumer. Type 0 also skips
 * acknowledged ones, and other types pass all of them.
 */
package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * 查询历史订单的返回
 */
class QueryPurchasesListener(
    private val type: Int,
    private val consumer: (Purchase) -> Unit
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when (type) {
            0 -> {
                // A non-zero response code means consumer is not called for any purchase.
                if (billingResult.responseCode == 0) {
                    purchases.forEach { purchase ->
                        if ((purchase.purchaseState == 1)
                                && purchase.isAcknowledged != true) {
                            consumer.invoke(purchase)
                        }
                    }
                }
            }
            else -> {
                if (billingResult.responseCode == 0) {
                    purchases.forEach { purchase ->
                        if (purchase.purchaseState == 1) {
                            consumer.invoke(purchase)
                        }
                    }
                }
            }
        }
    }
}
