/*
 * Resumes the coroutine suspended in a BillingManager launch function with the PurchasesResult
 * that onPurchasesUpdated posts to the LiveData queued by PurchaseObserverRunnable. Every type
 * resumes the continuation with the same result.
 */
package com.proxy.valvoria.billing

import androidx.lifecycle.Observer
import com.android.billingclient.api.PurchasesResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingResultObserver(
    private val type: Int,
    private val continuation: Continuation<Any?>
) : Observer<Any> {
    /**
     * res must be a PurchasesResult or the cast throws. A continuation from suspendCoroutine can
     * be resumed only once, and each queued LiveData is polled and posted to only once.
     */
    override fun onChanged(res: Any) {
        when (type) {
            0 -> {
                //整合result
                val result = res as PurchasesResult
                when (type) {
                    0 -> {
                        continuation.resume(result)
                    }
                    else -> {
                        continuation.resume(result)
                    }
                }

            }
            else -> {
                //整合result
                val result = res as  PurchasesResult
                when (type) {
                    0 -> {
                        continuation.resume(result)
                    }
                    else -> {
                        continuation.resume(result)
                    }
                }

            }
        }

    }
}
