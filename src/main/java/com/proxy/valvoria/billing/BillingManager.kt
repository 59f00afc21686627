package com.proxy.valvoria.billing

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.LinkedList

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
    lateinit var client: BillingClientImpl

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
                cacheDetails[details.zzc] = details
            }
        }
    }

    /**
     * 完成初始化，并且执行 action
     */
    fun runWithBillingClient(
        onError: ((message: String) -> Unit)? = null,
        block: ((client: BillingClientImpl) -> Unit)? = null,
    ) {
        if (client.isReady) {
            // The state is read while holding the client.zza monitor, so it is not read in the
            // middle of a change made under that lock.
            val currentState = synchronized(client.zza) {
                client.zzb
            }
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

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // 把购买结果交给最早等待的观察者
        val poll = purchaseQueue.poll()
        // If no observer is waiting, the update is dropped. A null purchase list is passed on as
        // empty.
        poll?.postValue(PurchasesResult(billingResult, purchases ?: emptyList()))
    }

}
