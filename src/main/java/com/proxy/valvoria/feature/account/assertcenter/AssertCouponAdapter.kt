/*
 * Shows coupons in a RecyclerView list, setting each row's coupon view to a guest look or to one
 * of three looks picked by the coupon's status string. For an active non-guest coupon, the adapter
 * starts a job in the given lifecycle scope and keeps it on the coupon view. That job is cancelled
 * when the row is bound again for a non-guest coupon or when the row is recycled. Use clicks and
 * end events go to the two callbacks with the coupon and the position it was bound at.
 */
package com.proxy.valvoria.feature.account.assertcenter

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.util._Collections
import com.jalnedor.common.data.bean.Coupon
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.jalnedor.common.widget.VHBinding
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.view.CouponDrawable
import com.proxy.valvoria.databinding.ItemAssertCouponBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If lifecycleScope is null, the safe call launches nothing, so active coupons get no countdown
 * job.
 */
class AssertCouponAdapter(
    activity: AssetCenterActivity,
    list: ArrayList<Coupon>,
    val lifecycleScope: LifecycleCoroutineScope?,
    val onUseEnd: (coupon: Coupon, position: Int) -> Unit,
    val useClick: (coupon: Coupon, position: Int) -> Unit
) : BaseBindingRecyclerAdapter<Coupon, ItemAssertCouponBinding>(activity, list) {


    override fun bindData(binding: ItemAssertCouponBinding, data: Coupon, position: Int): Unit = with(binding) {
        // A null isGuestCoupon is not treated as a guest coupon, so that coupon is laid out by its
        // status.
        if (data.isGuestCoupon == true) {
            acvCoupon.apply {
                mBinding.tvUseRemainTime.isVisible = false
                mBinding.tvUseRemainText.isVisible = false
                mBinding.tvInUse.isVisible = false
                mBinding.tvTitle.text = ContextCompat.getString(context, R.string.assert_coupon_guest_coupon_title)
                mBinding.tvCouponRemainTime.text  = ContextCompat.getString(context, R.string.assert_coupon_guest_coupon_subtitle)
                (mBinding.clContent.background as? CouponDrawable)?.setEnableState()
                mBinding.tvUse.isVisible = true
                mBinding.tvUse.background = ContextCompat.getDrawable(context, R.drawable.shape_assert_coupon_unuse)
                mBinding.tvUse.text = ContextCompat.getString(context, R.string.assert_coupon_use)
            }
        } else {
            acvCoupon.apply {
                mCouponData =data
                // Row views are reused, so the job left from an earlier coupon on this view is
                // stopped before the view is filled again; without this, two jobs could run on the
                // same view.
                mCountDownTask?.cancel()
                mBinding.tvTitle.text = data.couponTitle
                val status = data.coupon_status

                // A status other than these three changes only the title and the stored coupon,
                // and leaves the rest of the view as the last bind set it.
                when (status) {
                    "active" -> {
                        (mBinding.clContent.background as? CouponDrawable)?.setEnableState()
                        mBinding.tvCouponRemainTime.text = data.subTitle
                        mBinding.tvUse.isGone = true
                        mBinding.tvInUse.isVisible = true
                        mBinding.tvUseRemainTime.isVisible = true
                        mBinding.tvUseRemainText.isVisible = true

                        // The job runs on the IO dispatcher and lives only as long as the scope.
                        // It is kept in mCountDownTask so a rebind or recycle can cancel it.
                        mCountDownTask = lifecycleScope?.launch(Dispatchers.IO) {
                            countDown()
                        }
                    }
                    "expired" -> {
                        (mBinding.clContent.background as? CouponDrawable)?.setUnableState()
                        mBinding.tvCouponRemainTime.text =
                            context.getString(
                                R.string.assert_coupon_expire_min,
                                _Collections.toLocalDateMin(data.couponExpired)
                            )
                        mBinding.tvUseRemainTime.isGone = true
                        mBinding.tvUseRemainText.isGone = true
                        mBinding.tvInUse.isGone = true
                        mBinding.tvUse.isVisible = true
                        mBinding.tvUse.background = ContextCompat.getDrawable(context, R.drawable.shape_assert_coupon_expired)
                        mBinding.tvUse.text = ContextCompat.getString(context, R.string.assert_coupon_expired)
                    }
                    "unused" -> {
                        (mBinding.clContent.background as? CouponDrawable)?.setEnableState()
                        // Unused coupons get the same expiry text as expired ones. They differ
                        // only in the enabled drawable state and in the button's background and
                        // label.
                        mBinding.tvCouponRemainTime.text =
                            context.getString(
                                R.string.assert_coupon_expire_min,
                                _Collections.toLocalDateMin(data.couponExpired)
                            )
                        mBinding.tvUseRemainTime.isGone = true
                        mBinding.tvUseRemainText.isGone = true
                        mBinding.tvInUse.isGone = true
                        mBinding.tvUse.isVisible = true
                        mBinding.tvUse.background = ContextCompat.getDrawable(context, R.drawable.shape_assert_coupon_unuse)
                        mBinding.tvUse.text = ContextCompat.getString(context, R.string.assert_coupon_use)
                    }
                }
            }
        }

        acvCoupon.setUseClickListener {
            // Only a coupon whose status is exactly "unused" is passed to useClick; clicks on
            // other coupons do nothing here.
            if (data.coupon_status == "unused") {
                useClick.invoke(data, position)
            }
        }

        // This listener is set again on every bind, so it holds the coupon and position of the
        // latest bind.
        acvCoupon.setUseEndListener {
            onUseEnd.invoke(data, position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as VHBinding).viewBinding?.let { binding ->
            if (binding is ItemAssertCouponBinding) {
                // Cancelling here stops the job when the row leaves the list, even if the row is
                // never bound again.
                binding.acvCoupon?.mCountDownTask?.cancel()
            }
        }
        super.onViewRecycled(holder)
    }


}
