/*
 * For types 0 and 1, takes a String and resumes the Continuation held in obj with an empty list.
 * Any other type treats res as the full application list and obj as AppSelectSearchActivity, then
 * refreshes the adapter and the no-data view.
 */
package com.proxy.valvoria.billing

import android.view.View
import com.android.billingclient.api.ProductDetails
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.utils.MainHandler
import com.proxy.valvoria.feature.setting.split.app.AppSelectSearchActivity
import com.proxy.valvoria.feature.setting.split.app.ApplicationAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class QueryProductsAction(
    private val obj: Any,
    private val type: Int
): (Any) -> Unit {
    override fun invoke(res: Any) {
        when (type) {
            0 -> {
                // The String cast makes Kotlin pick the String overload below rather than calling
                // this method again.
                invoke(res as String)
            }
            1 -> {
                invoke(res as String)
            }
            else -> {
                val allAppList = res as ArrayList<ApplicationData>
                val activity = obj as AppSelectSearchActivity

                // 保证 mViewModel 初始化
                activity.mViewModel
                // 初始化 RV
                MainHandler.post { (activity.binding.recyclerView.adapter as ApplicationAdapter).refreshData(allAppList) }
                // The empty-state view is set right away, while the adapter refresh is posted
                // through MainHandler and runs later.
                activity.binding.ivNoData.visibility = if (allAppList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The string's content is ignored; every type resumes with an empty list.
     */
    fun invoke(res: String) {
        when (type) {
            0 -> {
                val continuation = obj as Continuation<List<ProductDetails>>
                continuation.resume(emptyList())
            }
            else -> {
                val continuation = obj as Continuation<List<ProductDetails>>
                continuation.resume(emptyList())
            }
        }
    }
}
