/*
 * Packs three unrelated callbacks into one Function1, with classId choosing which runs: 0 deletes
 * a UrlAdapter row, 1 applies a coupon response in AssetCenterActivity, and any other value moves
 * the selection in a RechargeRVAdapter. The constructors store an untyped receiver, item and
 * position, and invoke casts them back according to classId, so a mismatched pairing throws
 * ClassCastException. The three-argument constructor always picks the recharge branch.
 */
package com.proxy.valvoria.feature.setting.split.url

import android.view.View
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.db.UrlData
import com.jalnedor.common.net.BaseResponse
import com.proxy.valvoria.databinding.ItemRechargeCenterBinding
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.rechargecenter.RechargeRVAdapter

/** Callback shared by several screens; [classId] selects which handler runs. */
class UrlAdapterLambda : Function1<Any, Any> {

    /**
     * Selects row pos: it marks this row's content as selected, notifies the previously selected
     * row so it rebinds, then records pos as selPos; tapping the row that is already selected does
     * nothing.
     */
    private fun `adapter_bind`(
        activity: RechargeRVAdapter,
        pos: Int,
        binding: ItemRechargeCenterBinding,
        v: View
    ): Unit {
        if (activity.selPos != pos) {
            binding.clContent.isSelected = true
            activity.notifyItemChanged(activity.selPos)
            activity.selPos = pos
        }
    }

    private val classId: Int
    private val receiver: Any
    private val item: Any

    private val position: Int

    constructor(
        adapter: RechargeRVAdapter,
        pos: Int,
        binding: ItemRechargeCenterBinding
    ) {
        this.classId = 2
        this.receiver = adapter
        this.position = pos
        this.item = binding
    }

    /**
     * classId must match the types of receiver and item, and of the argument later passed to
     * invoke.
     */
    constructor(
        receiver: Any,
        position: Int,
        classId: Int,
        item: Any
    ) {
        this.classId = classId
        this.receiver = receiver
        this.item = item
        this.position = position
    }

    override fun invoke(v: Any): Any {
        return when (this.classId) {
            0 -> {
                val adapter = this.receiver as UrlAdapter
                val data = this.item as UrlData
                val pos = this.position
                val view = v as View
                deleteUrl(
                    adapter, data, pos,
                    view
                )
            }
            1 -> {
                val activity = this.receiver as AssetCenterActivity
                val coupon = this.item as com.jalnedor.common.data.bean.Coupon
                val pos = this.position
                val it = v as BaseResponse<*>
                handleCouponResponse(
                    activity, coupon, pos,
                    it
                )
            }
            else -> {
                val adapter = this.receiver as RechargeRVAdapter
                val pos = this.position
                val binding = this.item as ItemRechargeCenterBinding
                val view = v as View
                adapter_bind(
                    adapter, pos, binding,
                    view
                )
            }
        }
    }

    /**
     * Same steps as the delete listener in UrlAdapter.bindData; the result is what onDelete
     * returns, and the list is changed only after that call.
     */
    private fun deleteUrl(
        adapter: UrlAdapter,
        item: UrlData,
        position: Int,
        it: View
    ) = adapter.onDelete(item).also {
        adapter.dataList.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.dataList.size)
    }

    private fun handleCouponResponse(
        activity: AssetCenterActivity,
        item: com.jalnedor.common.data.bean.Coupon,
        position: Int,
        it: BaseResponse<*>
    ) = activity.run {
        hideLoading()
        if (it.isSuccess()) {
            item.coupon_status = "active"
            // Expiry is in seconds: the current time in seconds plus total_time, so 1000 plus 3600
            // gives 4600; a null total_time leaves it at the current time.
            item.expire_time = (System.currentTimeMillis() / 1000) + (item.total_time ?: 0L)
            mAdapter.notifyItemChanged(position)
            PreferenceSettings.refreshImmediately()
        } else {
            // Only error code 10039 marks the coupon expired; other failures leave the coupon and
            // its row unchanged.
            if (it.error_code == 10039) {
                item.coupon_status = "expired"
                mAdapter.notifyItemChanged(position)
            }
        }
    }
}
