// Stand-in for the Play Store's billing service, which the served Play Billing library (7.1.1)
// reaches over IPC and which does not exist off-device. The app's CreateBillingClientAction makes
// this client instead of BillingClient.newBuilder(..).build() when it runs under Robolectric.
// It sits in the library's package because ProductDetails has no public constructor; the
// parameter classes have only the library's own accessors (zza(), zzh() ...), read here.
//
// The store it stands for answers unpaid:
// - Products: the stand-in server's product lists (ApiService getProductList and
//   getInAppProductList), priced from the same seed file the server reads
//   (stubs/server/data/seed.json, or -Dstubserver.data=DIR): a base plan's `dollars` and `days`
//   (7 -> P1W, 30 -> P1M, 365 -> P1Y), its optional `free_trial` period as a free-trial offer
//   listed before the plan's own offer, and an in-app product's `dollars` and `data_mb`. Prices are
//   in USD.
// - launchBillingFlow opens nothing and the purchase stays pending. Only completePendingPurchase(),
//   which tests call, pays it: the purchase (state purchased, not acknowledged, the flow's
//   obfuscated account id) goes to the app's PurchasesUpdatedListener and the store owns it.
//   cancelPendingPurchase() answers USER_CANCELED. A second flow cancels a pending first one.
// - Owned purchases are listed by queryPurchasesAsync, acknowledged by acknowledgePurchase and
//   removed by consumeAsync, for this client's lifetime.
// Results reach listeners on the main thread, as from the library.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jalnedor.common.data.bean.ProductListReq
import com.jalnedor.common.net.ApiManager
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.math.BigDecimal
import java.util.UUID

class StandInBillingClient(
    private val context: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener,
) : BillingClient() {

    private class Flow(val details: ProductDetails, val accountId: String?, val profileId: String?)

    @Volatile private var state = BillingClient.ConnectionState.DISCONNECTED
    private val main = Handler(Looper.getMainLooper())
    private val owned = mutableListOf<Purchase>()
    private val types = mutableMapOf<String, String>()
    private var pending: Flow? = null

    init {
        current = this
    }

    override fun getConnectionState(): Int = state

    override fun isReady(): Boolean = state == BillingClient.ConnectionState.CONNECTED

    /**
     * The connection is made at once and always answers OK. The library instead binds to the Play
     * Store's service, which can answer BILLING_UNAVAILABLE, and it may later call
     * onBillingServiceDisconnected; this stub never calls that.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        state = BillingClient.ConnectionState.CONNECTED
        main.post { listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        state = BillingClient.ConnectionState.CLOSED
    }

    /**
     * The feature argument is ignored, so every feature counts as supported once connected. The
     * library answers per feature, with FEATURE_NOT_SUPPORTED for a feature the store lacks.
     */
    override fun isFeatureSupported(feature: String): BillingResult =
        result(if (isReady) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) {
            main.post { listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }
            return
        }
        val type = params.zzb()
        val ids = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
        Thread {
            val answer = runCatching { catalogue(type) }
            main.post {
                answer.onSuccess { all ->
                    listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK), ids.mapNotNull { all[it] })
                }.onFailure {
                    Log.w(TAG, "product list unavailable", it)
                    listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, it.toString()), emptyList())
                }
            }
        }.start()
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        val productParams = params.zzh()?.firstOrNull() as BillingFlowParams.ProductDetailsParams?
            ?: return result(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "no product")
        val details = productParams.zza()
        val offers = details.subscriptionOfferDetails
        if (offers != null && offers.none { it.offerToken == productParams.zzb() }) {
            return result(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "unknown offer")
        }
        synchronized(owned) {
            if (owned.any { details.productId in it.products }) {
                return result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            }
        }
        if (pending != null) answerPending(BillingClient.BillingResponseCode.USER_CANCELED, null)
        pending = Flow(details, params.zzc(), params.zzd())
        Log.i(TAG, "purchase of ${details.productId} waits for payment")
        return result(BillingClient.BillingResponseCode.OK)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        queryPurchasesAsync(params.zza(), listener)

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        if (!isReady) {
            main.post { listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }
            return
        }
        val list = synchronized(owned) { owned.filter { typeOf(it) == skuType } }
        main.post { listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), list) }
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val code = synchronized(owned) {
            val i = owned.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (i >= 0) {
                owned[i] = Purchase(JSONObject(owned[i].originalJson).put("acknowledged", true).toString(), "")
            }
            if (!isReady) BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
            else if (i < 0) BillingClient.BillingResponseCode.ITEM_NOT_OWNED
            else BillingClient.BillingResponseCode.OK
        }
        main.post { listener.onAcknowledgePurchaseResponse(result(code)) }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val code = if (!isReady) BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        else if (synchronized(owned) { owned.removeAll { it.purchaseToken == params.purchaseToken } }) BillingClient.BillingResponseCode.OK
        else BillingClient.BillingResponseCode.ITEM_NOT_OWNED
        main.post { listener.onConsumeResponse(result(code), params.purchaseToken) }
    }

    // The rest of the store is not offered.
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) =
        notSupported()

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = notSupported()

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = notSupported()

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        main.post { listener.onAlternativeBillingOnlyTokenResponse(notSupported(), null) }
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        main.post { listener.onExternalOfferReportingDetailsResponse(notSupported(), null) }
    }

    /**
     * The library answers with the user's billing configuration, such as the country code. This
     * stub always gives FEATURE_NOT_SUPPORTED and a null config.
     */
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
        main.post { listener.onBillingConfigResponse(notSupported(), null) }
    }

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        main.post { listener.onAlternativeBillingOnlyAvailabilityResponse(notSupported()) }
    }

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        main.post { listener.onExternalOfferAvailabilityResponse(notSupported()) }
    }

    /**
     * The library lists the latest purchase of each product made on the account. This stub never
     * does: it always answers FEATURE_NOT_SUPPORTED with no records, here and in the overload
     * below.
     */
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(notSupported(), null) }
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(notSupported(), null) }
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        main.post { listener.onSkuDetailsResponse(notSupported(), null) }
    }

    /** Pays the pending flow's purchase, as the store does once payment clears. */
    private fun completePending(): Purchase {
        val flow = checkNotNull(pending) { "no purchase is waiting for payment" }
        val json = JSONObject()
            .put("orderId", "GPA.STAND-IN-" + (++orderNo))
            .put("packageName", context.packageName)
            .put("productId", flow.details.productId)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0)
            .put("purchaseToken", "stand-in." + UUID.randomUUID())
            .put("quantity", 1)
            .put("autoRenewing", flow.details.productType == BillingClient.ProductType.SUBS)
            .put("acknowledged", false)
        flow.accountId?.let { json.put("obfuscatedAccountId", it) }
        flow.profileId?.let { json.put("obfuscatedProfileId", it) }
        // The signature is empty, whereas a purchase from the store comes with a signature over
        // its JSON. Any check of that signature fails on these purchases.
        val purchase = Purchase(json.toString(), "")
        types[purchase.purchaseToken] = flow.details.productType
        synchronized(owned) { owned.add(purchase) }
        answerPending(BillingClient.BillingResponseCode.OK, listOf(purchase))
        return purchase
    }

    private fun answerPending(code: Int, purchases: List<Purchase>?) {
        pending = null
        main.post { purchasesUpdatedListener.onPurchasesUpdated(result(code), purchases) }
    }

    private fun typeOf(purchase: Purchase) = types[purchase.purchaseToken]

    /** The store's products of one type: the server's list, priced from the seed. */
    private fun catalogue(type: String): Map<String, ProductDetails> {
        val seed = JSONObject(seedFile().readText())
        val api = ApiManager.getInstance.singleApiService
        val out = LinkedHashMap<String, ProductDetails>()
        if (type == BillingClient.ProductType.SUBS) {
            val res = runBlocking { api.getProductList(ProductListReq()) }
            check(res.isSuccess()) { "product list: $res" }
            for (product in res.data?.list.orEmpty()) {
                val seedPlans = find(seed.getJSONArray("subscriptions"), "product_id", product.product_id)
                    ?.getJSONArray("base_plans") ?: continue
                val offers = JSONArray()
                for (plan in product.base_plan_list) {
                    val seedPlan = find(seedPlans, "third_party_id", plan.thirdPartyId) ?: continue
                    val price = phase(seedPlan.getString("dollars"), period(seedPlan.getInt("days")), 1, 0)
                    seedPlan.optString("free_trial").takeIf { it.isNotEmpty() }?.let { trial ->
                        offers.put(offer(plan.thirdPartyId, "free-trial", JSONArray().put(phase("0", trial, 2, 1)).put(price)))
                    }
                    offers.put(offer(plan.thirdPartyId, null, JSONArray().put(price)))
                }
                if (offers.length() == 0) continue
                out[product.product_id] = ProductDetails(
                    product(product.product_id, type, "VIP").put("subscriptionOfferDetails", offers).toString()
                )
            }
        } else {
            val res = runBlocking { api.getInAppProductList(ProductListReq(1, 2)) }
            check(res.isSuccess()) { "in-app product list: $res" }
            for (product in res.data?.list.orEmpty()) {
                val seedProduct = find(seed.getJSONArray("in_app_products"), "product_id", product.product_id) ?: continue
                val mb = seedProduct.getLong("data_mb")
                val name = if (mb % 1024 == 0L) "${mb / 1024} GB" else "$mb MB"
                val money = money(seedProduct.getString("dollars"))
                out[product.product_id] = ProductDetails(
                    product(product.product_id, type, name).put("oneTimePurchaseOfferDetails", JSONObject()
                        .put("priceAmountMicros", money.first)
                        .put("priceCurrencyCode", "USD")
                        .put("formattedPrice", money.second)
                        .put("offerIdToken", token(product.product_id, null, null))).toString()
                )
            }
        }
        return out
    }

    private fun product(id: String, type: String, name: String) = JSONObject()
        .put("productId", id).put("type", type).put("name", name)
        .put("title", "$name (${context.applicationInfo.loadLabel(context.packageManager)})")
        .put("description", name)

    private fun offer(basePlanId: String, offerId: String?, phases: JSONArray) = JSONObject()
        .put("basePlanId", basePlanId)
        .apply { offerId?.let { put("offerId", it) } }
        .put("offerIdToken", token(null, basePlanId, offerId))
        .put("pricingPhases", phases)
        .put("offerTags", JSONArray())

    private fun phase(dollars: String, period: String, recurrenceMode: Int, cycles: Int): JSONObject {
        val money = money(dollars)
        return JSONObject()
            .put("priceAmountMicros", money.first)
            .put("priceCurrencyCode", "USD")
            .put("formattedPrice", if (money.first == 0L) "Free" else money.second)
            .put("billingPeriod", period)
            .put("recurrenceMode", recurrenceMode)
            .put("billingCycleCount", cycles)
    }

    companion object {
        private const val TAG = "StandInStore"
        private var orderNo = 0

        /** The latest client made; the one the app uses. */
        @Volatile private var current: StandInBillingClient? = null

        /** Tests only: pays the purchase that the latest launchBillingFlow left waiting. */
        @JvmStatic
        fun completePendingPurchase(): Purchase = checkNotNull(current) { "no billing client" }.completePending()

        /** Tests only: the buyer leaves the pending purchase; the app gets USER_CANCELED. */
        @JvmStatic
        fun cancelPendingPurchase() {
            val client = checkNotNull(current) { "no billing client" }
            checkNotNull(client.pending) { "no purchase is waiting for payment" }
            client.answerPending(BillingClient.BillingResponseCode.USER_CANCELED, null)
        }

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        private fun notSupported() = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

        private fun find(array: JSONArray, key: String, value: String): JSONObject? =
            (0 until array.length()).map { array.getJSONObject(it) }.firstOrNull { it.optString(key) == value }

        private fun period(days: Int) = when (days) {
            7 -> "P1W"
            30 -> "P1M"
            365 -> "P1Y"
            else -> "P${days}D"
        }

        /** Micros and the displayed price of a dollar amount. */
        private fun money(dollars: String): Pair<Long, String> {
            val amount = BigDecimal(dollars)
            return amount.movePointRight(6).toLong() to "$" + amount.setScale(2).toPlainString()
        }

        private fun token(productId: String?, basePlanId: String?, offerId: String?) =
            listOfNotNull("stand-in-offer", productId, basePlanId, offerId).joinToString(":")

        /** The stand-in server's seed: -Dstubserver.data=DIR, else stubs/server/data from the working directory up. */
        private fun seedFile(): File {
            System.getProperty("stubserver.data")?.let { return File(it, "seed.json") }
            var dir: File? = File(System.getProperty("user.dir") ?: ".").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/server/data/seed.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/server/data/seed.json not found; set -Dstubserver.data=DIR")
        }
    }
}
