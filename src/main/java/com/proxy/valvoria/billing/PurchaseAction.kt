/*
 * Consumes the purchase for type 0 and acknowledges it for any other type, keyed by its purchase
 * token. BillingManager.acknowledgePurchase passes 0 for cached in-app products.
 */
package com.proxy.valvoria.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase

/**
 * 内购对象的消耗或确认
 */
class PurchaseAction(private val purchase: Purchase, private val type: Int): (BillingClient) -> Unit {
    override fun invoke(client: BillingClient) {
        when (type) {
            0 -> {
                // The "token" field is preferred, with "purchaseToken" used when it is absent.
                // build() throws IllegalArgumentException("Purchase token must be set") without one.
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                // Consumption goes through BillingManager.client, the same object
                // runWithBillingClient passes in. Neither callback reads its result, so callers
                // learn nothing about success or failure.
                BillingManager.client.consumeAsync(consumeParams) { _, _ ->
                }
            }
            else -> {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                client.acknowledgePurchase(acknowledgePurchaseParams) { _ ->
                }
            }
        }
    }
}
