/*
 * On the UI thread, queues a new LiveData in BillingManager.purchaseQueue and observes it with a
 * BillingResultObserver bound to the waiting continuation. onPurchasesUpdated polls the oldest
 * entry, so results are matched to flows in launch order.
 */
package com.proxy.valvoria.billing

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation

class PurchaseObserverRunnable(
    private val activity: Activity,
    private val continuation: Continuation<Any?>,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // An activity that is not a LifecycleOwner queues and observes nothing.
                val owner = activity as? LifecycleOwner
                if (owner != null) {
                    val data = MutableLiveData<Any>()
                    val observer =  BillingResultObserver(0, continuation)
                    // Queued before observing; the lifecycle-bound observer receives the posted
                    // value only while the owner is at least started.
                    BillingManager.purchaseQueue.offer(data)
                    data.observe(owner, observer)
                }
            }
            else -> {
                val owner = activity as? LifecycleOwner
                if (owner != null) {
                    val data = MutableLiveData<Any>()
                    val observer =  BillingResultObserver(1, continuation)
                    BillingManager.purchaseQueue.offer(data)
                    data.observe(owner, observer)
                }
            }
        }
    }
}
