package com.proxy.valvoria.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * This receives the outcome of startConnection. If block or onError is null, that outcome is
 * ignored.
 */
class BillingSetupListener(
    private val block: ((client: BillingClient) -> Unit)? = null,
    private val onError: ((message: String) -> Unit)? = null
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                // BillingClient is now ready and you can start querying available products.
                block?.invoke(BillingManager.client)
            }
            else -> {
                // A non-zero code passes the debug message to onError, and block is never run.
                onError?.invoke(billingResult.debugMessage)
            }
        }
    }

    // A lost connection is left alone; the next runWithBillingClient starts a new one.
    override fun onBillingServiceDisconnected() {
    }

}
