/*
 * Shows one coupon card whose content background is a CouponDrawable switched between enabled and
 * disabled colors, with setters for the title, remaining-time text, in-use label and use-button
 * visibility. Taps on the use button go to the listener given to setUseClickListener. The
 * countDown extension loops on the caller's scope and re-reads mCouponData on each tick. Once a
 * second it writes the time left to tvUseRemainTime on the main dispatcher, and on expiry it shows
 * 00:00:00 and calls the end listener.
 */
package com.proxy.valvoria.custome.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.jalnedor.common.data.bean.Coupon
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.databinding.LayoutCouponsAssetBinding
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AssertCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val mBinding: LayoutCouponsAssetBinding

    private var onUseClickListener: (() -> Unit)? = null
    private var onUseEndListener: (() -> Unit)? = null
    var mCouponData: Coupon? = null

    init {
        // Inflating with this as the parent attaches the layout directly to the FrameLayout.
        mBinding = LayoutCouponsAssetBinding.inflate(LayoutInflater.from(context), this)
        mBinding.clContent.background = CouponDrawable(context)
        mBinding.tvUse.setDebounceListener {
            onUseClickListener?.invoke()
        }
    }

    fun setTitle(title: String) {
        mBinding.tvTitle.text = title
    }

    fun setCouponRemainTime(text: String) {
        mBinding.tvCouponRemainTime.text = text
    }

    fun setColorState(isEnable: Boolean) {
        // The safe cast turns both calls into no-ops if the background has been replaced by
        // another drawable.
        if (isEnable) {
            (mBinding.clContent.background as? CouponDrawable)?.setEnableState()
        } else {
            (mBinding.clContent.background as? CouponDrawable)?.setUnableState()
        }
    }

    fun setInUse(text: String?) {
        // Only null or empty hides the label; a blank string still shows it.
        if (text.isNullOrEmpty()) {
            mBinding.tvInUse.visibility = View.GONE
        } else {
            mBinding.tvInUse.visibility = View.VISIBLE
            mBinding.tvInUse.text = text
        }
    }

    fun setUseBtnShow(isShow: Boolean) {
        mBinding.tvUse.visibility = if (isShow) View.VISIBLE else View.GONE
        // Showing the button hides both remaining-time views, but hiding the button does not bring
        // them back.
        if (isShow) {
            mBinding.tvUseRemainTime.visibility = View.GONE
            mBinding.tvUseRemainText.visibility = View.GONE
        }
    }

    fun setUseClickListener(listener: () -> Unit) {
        onUseClickListener = listener
    }

    fun setUseEndListener(listener: () -> Unit) {
        onUseEndListener = listener
    }

    /**
     * 是否设置投影
     */
    fun setShadow(isNeedShadow: Boolean) {
        if (isNeedShadow) {
            val radius: Float = context.dp2px(10f).toFloat()
            val outInset: Int = context.dp2px(6f)
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline is inset 6dp at top and bottom, so the 8dp elevation casts its
                    // shadow from a shorter rectangle than the view; with clipToOutline off,
                    // content is not clipped to it.
                    outline.setRoundRect(0, outInset, view.width, view.height - outInset, radius)
                }
            }
            clipToOutline = false
            elevation = context.dp2px(8f).toFloat()
        } else {
            outlineProvider = null
            elevation = 0f
        }
    }

    /**
     * Nothing in this class assigns or cancels this Job.
     */
    var mCountDownTask: Job? = null

    /**
     * Hours are not wrapped at 24: 3,725,000 ms gives 3725 s, hence 01:02:05, and 90,000,000 ms
     * gives 25:00:00; Locale.ENGLISH keeps the digits ASCII.
     */
    private fun convertMillisToHHMMSS(millis: Long?): String {
        if (millis == null) return "00:00:00"
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.ENGLISH,"%02d:%02d:%02d", hours, minutes, seconds)
    }

    suspend fun CoroutineScope.countDown() {
        while (isActive) {
            // A null coupon ends the loop without calling the end listener.
            val couponData = mCouponData ?: return
            val couponEndTime = couponData.endTime
            val currentTime = System.currentTimeMillis()

            // When the current time equals endTime, the else branch shows 00:00:00 and waits one
            // more second before the end listener fires.
            if (currentTime > couponEndTime) {
                withContext(Dispatchers.Main) {
                    mBinding.tvUseRemainTime.text = convertMillisToHHMMSS(null)
                    onUseEndListener?.invoke()
                }
                break // 结束倒计时
            } else {
                val remainTime = couponEndTime - currentTime
                val formattedTime = convertMillisToHHMMSS(remainTime)
                withContext(Dispatchers.Main) {
                    mBinding.tvUseRemainTime.text = formattedTime
                }
                delay(1000)
            }
        }
    }
}
