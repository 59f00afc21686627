/*
 * A card that shows either a premium-user title with an expiry line or a go-premium prompt,
 * depending on the user's subscription flag. Its layout is inflated into the card itself at
 * construction. Until setUserStateData is called, the title and unlock text views keep whatever
 * the layout defines.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.jalnedor.common.data.bean.UserInfo
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutGoPremiumViewBinding
import com.jalnedor.common.utils.expand.touchSizeChange

class GoPremiumView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val mBinding = LayoutGoPremiumViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Attributes are read but not applied to the layout
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoPremiumView)
        typedArray.getString(R.styleable.GoPremiumView_vip_title)
        typedArray.getString(R.styleable.GoPremiumView_vip_tip_text)
        typedArray.getString(R.styleable.GoPremiumView_vip_award)
        typedArray.recycle()

        this.touchSizeChange()
    }

    fun setUserStateData(userInfo: UserInfo?) {
        // A null userInfo yields false, so the card falls back to the prompt texts.
        val isSubVip = userInfo?.isSubVip ?: false
        // The selected state follows the subscription flag, so state-list resources inside the
        // card can react to it.
        this.isSelected = isSubVip
        mBinding.tvTitle.text = if (isSubVip) {
            context.resources.getString(R.string.vip_premium_user)
        } else {
            context.resources.getString(R.string.vip_go_premium)
        }
        mBinding.tvUnLock.text = if (isSubVip) {
            // expiryDay is passed as the template argument. This branch runs only when isSubVip is
            // true, which requires userInfo to be non-null.
            context.resources.getString(R.string.vip_validity_period_template, userInfo?.expiryDay)
        } else {
            context.resources.getString(R.string.vip_unlock_all)
        }
    }

}
