package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/**
 * 历史订单: queries the store's purchases and hands on those that are not yet confirmed.
 * onSubsConsumed handles subscriptions and onInAppConsumed handles in-app items. Swapping them
 * sends each purchase to the wrong handler.
 */
class UnconfirmedPurchasesAction(
    private val onSubsConsumed: (Purchase) -> Unit,
    private val onInAppConsumed: (Purchase) -> Unit,
) : (BillingClient) -> Unit {

    override fun invoke(client: BillingClient) {
        // 处理没有 Ack 的 Subscriptions
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        client.queryPurchasesAsync(queryPurchasesParams, QueryPurchasesListener(0, onSubsConsumed))

        // 处理没有 Consume 的 InAPP
        val queryPurchasesParams2 = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        // The two queries run independently, and their responses may arrive in either order.
        client.queryPurchasesAsync(queryPurchasesParams2, QueryPurchasesListener(1, onInAppConsumed))
    }
}
