package com.proxy.valvoria.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 1.检查是否绑定了 BillingClient
 * 2.检查 BillingClient 是否可用
 * 3.处理购买更新逻辑和初始化（绑定、查询历史订单、拉起支付等）
 */
object BillingManager : PurchasesUpdatedListener {
    /**
     * Must be assigned before runWithBillingClient or any action runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: BillingClient

    // 保存商品详细信息
    val cacheDetails = LinkedHashMap<String, ProductDetails>()

    /**
     * This is first in, first out. Each launched purchase flow offers one LiveData, and each
     * purchase update polls the oldest one, so results are paired with flows in launch order.
     */
    val purchaseQueue = LinkedList<MutableLiveData<Any>>()

    /**
     * A later entry with the same key replaces the earlier one. An empty list leaves the cache
     * unchanged.
     */
    fun updateCachedDetails(list: List<ProductDetails>) {
        if (list.isNotEmpty()) {
            for (details in list) {
                cacheDetails[details.productId] = details
            }
        }
    }

    /**
     * 完成初始化，并且执行 action
     */
    fun runWithBillingClient(
        onError: ((message: String) -> Unit)? = null,
        block: (BillingClient.() -> Unit)? = null,
    ) {
        if (client.isReady) {
            // The client reads its state under its own lock, so it is not read in the middle of a
            // change.
            val currentState = client.connectionState
            // 2 表示已连接
            if (currentState == 2) {
                block?.invoke(client)
                return
            }
        }
        // When the client is not ready or not in state 2, a new connection is started. Then block
        // runs only from the setup callback.
        client.startConnection(BillingSetupListener(block, onError))
    }

    /**
     * 创建 client. Runs once at start-up, before any other entry point.
     */
    fun init(context: Context) {
        client = CreateBillingClientAction(context).invoke()
    }

    /**
     * 确认未确认的订单: subscriptions that are not acknowledged go to onSubs, purchased in-app items
     * to onInApp.
     */
    fun checkUnconfirmedPurchases(onSubs: (Purchase) -> Unit, onInApp: (Purchase) -> Unit) {
        runWithBillingClient(block = UnconfirmedPurchasesAction(onSubs, onInApp))
    }

    /**
     * 一次性商品消耗, 订阅确认: a purchase of an in-app product whose details are cached is consumed,
     * so it can be bought again; any other purchase is acknowledged.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val inApp = purchase.products.any { cacheDetails[it]?.productType == BillingClient.ProductType.INAPP }
        runWithBillingClient(block = PurchaseAction(purchase, if (inApp) 0 else 1))
    }

    /**
     * 查询订阅商品详情. A client that cannot connect gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryProducts(productIds: List<String>): List<ProductDetails>? {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            })
            .build()
        return suspendCoroutine<Any?> { cont ->
            runWithBillingClient({ cont.resume(emptyList<ProductDetails>()) }, QueryProductDetailsAction(params, cont, 0))
        } as List<ProductDetails>?
    }

    /**
     * 拉起订阅支付 for the base plan basePlanId of a product that queryProducts cached. Gives the
     * purchase update, or null when the product is not cached, the client cannot connect or the
     * flow does not open.
     */
    suspend fun launchBillingFlow(activity: Activity, productId: String, basePlanId: String?, orderId: String?): PurchasesResult? {
        val details = cacheDetails[productId] ?: return null
        return suspendCoroutine<Any?> { cont ->
            runWithBillingClient({ cont.resume(null) }, SubscriptionFlowAction(details, orderId, activity, cont, basePlanId))
        } as PurchasesResult?
    }

    /**
     * 拉起一次性商品支付. Gives the purchase update, or null when the client cannot connect or the
     * flow does not open.
     */
    suspend fun launchInAppBillingFlow(productDetails: ProductDetails, orderId: String?, activity: Activity): PurchasesResult? =
        suspendCoroutine<Any?> { cont ->
            runWithBillingClient({ cont.resume(null) }, InAppFlowAction(productDetails, orderId, activity, cont))
        } as PurchasesResult?

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // 把购买结果交给最早等待的观察者
        val poll = purchaseQueue.poll()
        // If no observer is waiting, the update is dropped. A null purchase list is passed on as
        // empty.
        poll?.postValue(PurchasesResult(billingResult, purchases ?: emptyList()))
    }

}
