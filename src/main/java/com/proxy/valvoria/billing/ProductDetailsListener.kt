package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ProductDetailsListener(
    private val type: Int,
    private val continuation: Continuation<Any?>
): ProductDetailsResponseListener {
    /**
     * The response code is not read: a failed query gives an empty list.
     * Both types cache a non-empty result and resume with the list as given, empty included.
     * Cached entries with the same key are overwritten.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        when (type) {
            0 -> {
                // Process the result.
                if (productDetailsList.isNotEmpty()) {
                    BillingManager.updateCachedDetails(productDetailsList)
                }

                continuation.resume(productDetailsList)
            }
            else -> {
                if (productDetailsList.isNotEmpty()) {
                    BillingManager.updateCachedDetails(productDetailsList)
                }
                continuation.resume(productDetailsList)
            }
        }
    }
}
