package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.Continuation

class QueryProductDetailsAction(
    private val params: QueryProductDetailsParams,
    private val continuation: Continuation<Any?>,
    private val type: Int
): (BillingClientImpl) -> Unit {
    /**
     * type is passed unchanged to ProductDetailsListener. The continuation is resumed from that
     * listener's callback, not here.
     */
    override fun invoke(client: BillingClientImpl) {
        when(type) {
            0 -> {
                client.queryProductDetailsAsync(params, ProductDetailsListener(0, continuation))
            }
            else -> {
                client.queryProductDetailsAsync(params, ProductDetailsListener(1, continuation))
            }
        }
    }
}
