package com.proxy.valvoria.billing

import android.text.TextUtils
import coil.util.ImmutableHardwareBitmapService
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.bytedance.bdtracker.e
import com.proxy.valvoria.feature.product.ProductListActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SubscriptionFlowAction(
    private val productDetails: ProductDetails,
    private val orderId: String?,
    private val activity: ProductListActivity,
    private val continuation: Continuation<Any?>,
    private val basePlanId: String?,
): (BillingClientImpl) -> Unit {
    /**
     * This picks the offer whose zza equals basePlanId. No match or a null list gives an empty
     * token, which throws below before any flow is launched.
     */
    override fun invoke(client: BillingClientImpl) {
        val offerToken = productDetails.zzj?.firstOrNull {
            it.zza == basePlanId
        }?.zzc ?: ""

        BillingManager.run {
            val productDetailsParamsList = listOf(
                    e().apply {
                        a = productDetails

                        productDetails.getOneTimePurchaseOfferDetails()?.zzd?.let {
                            b = it
                        }

                        // The exception escapes invoke with the continuation still unresumed.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        b = offerToken
                    }.build()
            )

            // 以订单号作为账号标识拉起支付
            val billingFlowParams =
                    BillingFlowParams.Builder().apply {
                        zzf = ImmutableHardwareBitmapService().apply {
                            allowHardware = true
                        }
                        zzc = ArrayList(productDetailsParamsList)
                        zza = orderId
                        zze = true
                    }.build()

            // This only starts the flow. The purchase outcome arrives later through
            // onPurchasesUpdated.
            val response = client.launchBillingFlow(activity, billingFlowParams)
            when (response.zza) {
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
