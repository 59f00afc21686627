/*
 * Popup for coupons from a CouponsRep. It keeps the coupons not yet notified and shows the first
 * one in a coupon card with the total count. The card's use button, the middle button and the
 * close icon each dismiss the dialog and run onUse, onConfirm or onClose, and the latter two also
 * log events.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import coil.util.toLocalDateMin
import com.jalnedor.common.data.bean.Coupon
import com.jalnedor.common.data.bean.CouponsRep
import com.jalnedor.common.dialog.AppDialog
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.DialogReceiveCouponLayoutBinding

class ReceiveCouponDialog(context: Context) :
    AppDialog<DialogReceiveCouponLayoutBinding>(context) {

    /**
     * data and the three callbacks are lateinit, so each must be assigned before initViews reads
     * it or a button is tapped, else Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var data: CouponsRep

    lateinit var onConfirm: (() -> Unit)
    lateinit var onClose: (() -> Unit)
    lateinit var onUse: (() -> Unit)

    var unNotifiedList:ArrayList<Coupon>? = null

    override fun initViews() {

        binding.apply {
            tvTitle.setText(context.getString(R.string.invite_verify_dialog_congratulation))
            tvTitle.enableShader(true)
            tvTitle.mColorArray = intArrayOf(Color.parseColor("#FFC74A"), Color.parseColor("#CC710C"))
            tvTitle.mPositionArray = floatArrayOf(0f, 1f)
            tvTitle.postInvalidate()
        }

        binding.coupon.apply {

            // The check notified == false keeps only coupons flagged false and drops a null flag;
            // coupons flagged false, true and null leave one, shown as x1.
            unNotifiedList = data.coupons?.filterTo(ArrayList()) { it.notified == false }
            // 只展示option 展示第一个，多的收起
            unNotifiedList?.firstOrNull()?.let { coupon ->
                setTitle(coupon.couponTitle ?: "")
                setCouponRemainTime(this@ReceiveCouponDialog.context.getString(R.string.assert_coupon_expire_min, coupon.couponExpired.toLocalDateMin()))
                setUseBtnShow(true)
                setInUse("x${unNotifiedList?.size}")
                setUseClickListener{
                    dismiss()
                    onUse()
                }
            }

            setShadow(true)
        }

        binding.apply {
            btnMiddle.setOnClickListener {
                FLog.event("vip_coupon_popup_ok")
                dismiss()
                onConfirm()
            }
            ivClose.setDebounceListener {
                FLog.event("vip_coupon_popup_close")
                dismiss()
                onClose()
            }
        }
    }

    override fun show() {
        super.show()
        // coupon_num is null if initViews has not filled unNotifiedList or if data.coupons is
        // null.
        FLog.event("vip_coupon_popup_show",
            hashMapOf("coupon_num" to unNotifiedList?.size))
    }
}
