/*
 * Starts an async product details query with params. The continuation goes to a
 * ProductDetailsListener of type 0 for type 0 and of type 1 for every other type, and that
 * listener resumes it.
 */
package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.Continuation

class QueryProductDetailsAction(
    private val params: QueryProductDetailsParams,
    private val continuation: Continuation<Any?>,
    private val type: Int
): (BillingClient) -> Unit {
    override fun invoke(client: BillingClient) {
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
