package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.bytedance.dr.impl.b

/**
 * 内购对象的消耗或确认
 */
class PurchaseAction(private val purchase: Purchase, private val type: Int): (BillingClientImpl) -> Unit {
    /**
     * Type 0 consumes the purchase and any other type acknowledges it. Both completion callbacks
     * ignore the result.
     */
    override fun invoke(client: BillingClientImpl) {
        when (type) {
            0 -> {
                val builder = b(3)
                // The "token" field is preferred, with "purchaseToken" used when it is absent.
                val purchaseToken: String? = purchase.zzc.optString("token", purchase.zzc.optString("purchaseToken"))
                builder.a_3 = purchaseToken
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val consumeParams = b(4)
                consumeParams.a_3 = purchaseToken

                // This uses BillingManager.client rather than the passed client. When run through
                // runWithBillingClient, the two are the same object.
                BillingManager.client.consumeAsync(consumeParams) { _, _ ->
                }
            }
            else -> {
                val builder = b(1)
                val purchaseToken: String? = purchase.zzc.optString("token", purchase.zzc.optString("purchaseToken"))
                builder.a_3 = purchaseToken
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val acknowledgePurchaseParams = b(2)
                acknowledgePurchaseParams.a_3 = purchaseToken

                client.acknowledgePurchase(acknowledgePurchaseParams) { _ ->
                }
            }
        }
    }
}
