/*
 * Launches the purchase flow for a one-time product, using orderId as the account identifier when
 * there is one. When the launch returns code 0, a type 1 PurchaseObserverRunnable is scheduled on
 * the UI thread, and the coroutine waits there for the purchase update. Any other code resumes the
 * caller with null at once.
 */
package com.proxy.valvoria.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InAppFlowAction(
    private val productDetails: ProductDetails,
    private val orderId: String?,
    private val activity: Activity,
    private val continuation: Continuation<Any?>,
): (BillingClient) -> Unit {
    override fun invoke(client: BillingClient) {
        val productDetailsParamsList = listOf(
                // The offer token is taken from the one-time offer details when they are present.
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
        )

        // 以订单号作为账号标识拉起支付
        val billingFlowParams =
                BillingFlowParams.newBuilder().apply {
                    setProductDetailsParamsList(productDetailsParamsList)
                    // A null orderId leaves the account identifier unset.
                    orderId?.let { setObfuscatedAccountId(it) }
                    setIsOfferPersonalized(true)
                }.build()

        // Code 0 only means the flow opened; the purchase outcome arrives later through
        // BillingManager.onPurchasesUpdated.
        val response = client.launchBillingFlow(activity, billingFlowParams)
        when (response.responseCode) {
            0 -> {
                // Run on the UI thread because LiveData.observe must be called on the main thread.
                activity.runOnUiThread(PurchaseObserverRunnable(activity, continuation, 1))
            }

            else -> {
                BillingManager.run {
                    continuation.resume(null)
                }
            }
        }
    }
}
