package com.proxy.valvoria.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SubscriptionFlowAction(
    private val productDetails: ProductDetails,
    private val orderId: String?,
    private val activity: Activity,
    private val continuation: Continuation<Any?>,
    private val basePlanId: String?,
): (BillingClient) -> Unit {
    /**
     * This picks the first offer of the base plan basePlanId. No match or a null list resumes
     * the caller with null before any flow is launched.
     */
    override fun invoke(client: BillingClient) {
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull {
            it.basePlanId == basePlanId
        }?.offerToken ?: return continuation.resume(null)

        BillingManager.run {
            val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        // The token comes from a matched offer; a missing offer has already
                        // resumed the caller with null above.
                        .setOfferToken(offerToken)
                        .build()
            )

            // 以订单号作为账号标识拉起支付
            val billingFlowParams =
                    BillingFlowParams.newBuilder().apply {
                        setProductDetailsParamsList(productDetailsParamsList)
                        orderId?.let { setObfuscatedAccountId(it) }
                        setIsOfferPersonalized(true)
                    }.build()

            // This only starts the flow. The purchase outcome arrives later through
            // onPurchasesUpdated.
            val response = client.launchBillingFlow(activity, billingFlowParams)
            when (response.responseCode) {
                0 -> {
                    // On success the caller stays suspended until the queued LiveData delivers.
                    // Any other code resumes with null at once.
                    activity.runOnUiThread(PurchaseObserverRunnable(activity, continuation, 0))
                }

                else -> {
                    continuation.resume(null)
                }
            }
        }
    }
}
