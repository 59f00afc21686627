package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult

/**
 * This receives the outcome of startConnection. If block or onError is null, that outcome is
 * ignored.
 */
class BillingSetupListener(
    private val block: ((client: BillingClientImpl) -> Unit)? = null,
    private val onError: ((message: String) -> Unit)? = null
) {

    fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.zza) {
            0 -> {
                // BillingClient is now ready and you can start querying available products.
                block?.invoke(BillingManager.client)
            }
            else -> {
                // A non-zero code passes billingResult.zzb to onError, and block is never run.
                onError?.invoke(billingResult.zzb)
            }
        }
    }

}
