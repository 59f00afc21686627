/*
 * Reward dialog that shows a GiftData's coupons as pages of a ViewPager2 with an indicator, under
 * a gradient-shaded title. initViews builds an inline adapter that chooses a traffic or VIP layout
 * from each coupon's type, binds it, and connects the indicator. The middle button, the close icon
 * and a VIP coupon's use button each dismiss the dialog and then run onConfirm, onClose or onUse.
 * The first two also log a click, and show logs how many coupons were offered.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.util.toLocalDateMin
import com.jalnedor.common.dialog.AppDialog
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.utils.expand.gone
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.DialogInviteGiftLayoutBinding

class InviteGiftDialog(context: Context, val data: GiftData) :
    AppDialog<DialogInviteGiftLayoutBinding>(context) {

    /**
     * Callbacks default to no-ops, so the dialog works when the caller sets none; each runs after
     * dismiss().
     */
    var onConfirm: (() -> Unit) = {}
    var onClose: (() -> Unit) = {}
    var onUse: (() -> Unit) = {}

    companion object {
        @JvmStatic
        fun giftClickEvent(button: String) {
            FLog.event(
                "data_package_popup_click",
                hashMapOf("button" to button, "from" to "verification")
            )
        }
    }

    override fun initViews() {

        binding.apply {
            tvTitle.setText(context.getString(R.string.invite_verify_dialog_congratulation))
            tvTitle.enableShader(true)
            // Two-stop gradient for the shader enabled above: mPositionArray puts the first color
            // at the start and the second at the end, and postInvalidate redraws the title with
            // it.
            tvTitle.mColorArray = intArrayOf(Color.parseColor("#FFC74A"), Color.parseColor("#CC710C"))
            tvTitle.mPositionArray = floatArrayOf(0f, 1f)
            tvTitle.postInvalidate()

            // 设置 ViewPager2 预加载数量
            vpCoupon.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)

            // 适配器
            val couponAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // View types for the two known coupon kinds; any other type string, or a null
                // coupon, maps to 0 and gets an empty view.
                private val typeTraffic = 1
                private val typeVip = 2

                override fun getItemCount(): Int {
                    return data.giftCoupons?.size ?: 0
                }

                override fun getItemViewType(position: Int): Int {
                    return when (data.giftCoupons?.get(position)?.type) {
                        "traffic" -> typeTraffic
                        "vip" -> typeVip
                        else -> 0
                    }
                }

                override fun onBindViewHolder(
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ) {
                    // A null entry binds nothing, and a holder of any other class, such as
                    // UnknownVH, stays as created.
                    data.giftCoupons?.get(position)?.let { coupon ->
                        when (holder) {
                            is GiftCouponTrafficVH -> {
                                holder.tvAddData.text = coupon.title_en ?: ""
                            }

                            is GiftCouponVipVH -> {
                                holder.couponView.apply {
                                    setTitle(coupon.getTitle())
                                    setCouponRemainTime(
                                        this@InviteGiftDialog.context.getString(
                                            R.string.assert_coupon_expire_min,
                                            coupon.getExpireTime().toLocalDateMin()
                                        )
                                    )
                                    setUseBtnShow(true)
                                    // The quantity label is always x1 here, one coupon per page.
                                    setInUse("x1")
                                    setUseClickListener {
                                        dismiss()
                                        onUse()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    return when (viewType) {
                        typeTraffic -> {
                            GiftCouponTrafficVH(
                                LayoutInflater.from(context).inflate(
                                    R.layout.layout_gift_item_traffic,
                                    parent,
                                    false
                                )
                            )
                        }

                        typeVip -> {
                            GiftCouponVipVH(
                                LayoutInflater.from(context).inflate(
                                    R.layout.layout_gift_item_vip,
                                    parent,
                                    false
                                )
                            )
                        }

                        else -> {
                            // A bare View fills the page for an unrecognized type, so the pager
                            // still has one item per coupon and the indicator count matches.
                            UnknownVH(View(context))
                        }
                    }
                }
            }
            vpCoupon.adapter = couponAdapter
            indicator.setViewPager(vpCoupon)
            couponAdapter.registerAdapterDataObserver(indicator.adapterDataObserver)
            // With zero or one coupon there is nothing to page through, so the indicator is
            // hidden; a null list or a single coupon hides it, two coupons show it.
            if (data.giftCoupons == null || data.giftCoupons!!.size <= 1) {
                indicator.gone()
            }

            btnMiddle.setText(data.leftBtnResId)
            btnMiddle.setOnClickListener {
                giftClickEvent("ok")
                dismiss()
                onConfirm()
            }
            ivClose.setDebounceListener {
                giftClickEvent("close")
                dismiss()
                onClose()
            }
        }
    }

    override fun show() {
        super.show()
        // Logged after super.show(); package_num is the list size, or the string 0 when the list
        // is null.
        FLog.event(
            "data_package_popup_show",
            hashMapOf("package_num" to (data.giftCoupons?.size ?: "0"))
        )
    }
}
