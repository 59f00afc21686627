package com.proxy.valvoria.billing

import android.content.Context
import android.os.Build
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * 创建 BillingClient. Purchase updates go to BillingManager. One-time products may be bought
 * with pending payment, which the library requires.
 *
 * Off-device (under Robolectric) there is no Play Store to bind to. There the store stand-in that
 * the build puts beside the library is made instead, when the build has one.
 */
class CreateBillingClientAction(private val context: Context) : () -> BillingClient {

    override fun invoke(): BillingClient {
        if (Build.FINGERPRINT == "robolectric") {
            runCatching { Class.forName(STORE_STAND_IN) }.getOrNull()?.let {
                return it.getConstructor(Context::class.java, PurchasesUpdatedListener::class.java)
                    .newInstance(context, BillingManager) as BillingClient
            }
        }
        return BillingClient.newBuilder(context)
            .setListener(BillingManager)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    private companion object {
        const val STORE_STAND_IN = "com.android.billingclient.api.StandInBillingClient"
    }
}
