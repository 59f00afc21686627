/*
 * Provides a card widget that inflates its own layout and takes its title text and icon from XML
 * attributes. Callers then set the body text through setContent, optionally with a gradient shader
 * on it.
 */
package com.proxy.valvoria.feature.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutAccountCenterBinding
import com.jalnedor.common.utils.expand.touchSizeChange

/**
 * 功能: 用户中心 - 卡片
 *
 */
class AccountCenterView : CardView {

    val binding: LayoutAccountCenterBinding

    /**
     * This is the constructor used by XML inflation; it passes 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountCenterView)
        val title = typedArray.getString(R.styleable.AccountCenterView_account_card_title_text) ?: ""
        // A value of -1 means no icon was given, so the layout's own image is kept.
        val iconResId = typedArray.getResourceId(R.styleable.AccountCenterView_account_card_title_icon, -1)
        typedArray.recycle()

        // Passing this as the parent attaches the inflated layout as a child of the card.
        binding = LayoutAccountCenterBinding.inflate(LayoutInflater.from(context), this)
        binding.tvTitle.text = title
        if (iconResId != -1) {
            binding.ivTitle.setImageResource(iconResId)
        }

        touchSizeChange()
    }

    fun setContent(content: String, gradientShader: Boolean) {
        binding.tvContent.text = content
        binding.tvContent.enableShader(gradientShader)
    }
}
