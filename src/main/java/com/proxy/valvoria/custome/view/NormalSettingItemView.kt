/*
 * A CardView settings row that inflates its layout, fills title, subtitle and a VIP icon from XML
 * attributes, and sends clicks to one of two callbacks. The enabled state, from XML or from
 * enable, picks which callback runs at click time.
 */
package com.proxy.valvoria.custome.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutNormalSettingItemviewBinding

import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.touchSizeChange

class NormalSettingItemView : CardView {
    val binding: LayoutNormalSettingItemviewBinding

    private var isEnable = true
    var onDisableClick: (() -> Unit)? = null
    var onNormalClick: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attributes are read by index, so 0 to 4 must match the order of the
        // NormalSettingItemView styleable; a missing title or subtitle becomes an empty string.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalSettingItemView)
        val title = typedArray.getString(4) ?: ""
        val subTitle = typedArray.getString(3) ?: ""
        isEnable = typedArray.getBoolean(0, true)
        val isVip = typedArray.getBoolean(2, false)
        typedArray.getBoolean(1, true)
        typedArray.recycle()

        binding = LayoutNormalSettingItemviewBinding.inflate(LayoutInflater.from(context), this)
        binding.apply {
            tvTitle.text = title
            tvSubtitle.text = subTitle
            ivVip.isVisible = isVip
            // isEnable is checked when the click arrives, so a later enable call changes routing
            // without re-registering; a null callback makes the click do nothing.
            root.setDebounceListener {
                if (isEnable) {
                    onNormalClick?.invoke()
                } else {
                    onDisableClick?.invoke()
                }
            }
            ivArrow.imageTintList = ColorStateList.valueOf(Color.parseColor("#636780"))
            this@NormalSettingItemView.touchSizeChange()
        }
    }

    /**
     * The XML flag only sets click routing; title colour and arrow tint change only here, and when
     * disabled the tint is removed rather than replaced.
     */
    fun enable(isEnable: Boolean) {
        this.isEnable = isEnable
        binding.tvTitle.setTextColor(resources.getColor(if (isEnable) R.color.color_191C32 else R.color.color_4C4C4C))
        binding.tvSubtitle.setTextColor(resources.getColor(R.color.color_4C4C4C))
        binding.ivArrow.imageTintList = if (isEnable) ColorStateList.valueOf(Color.parseColor("#636780")) else null
    }


    fun setSubtitle(value: String) {
        binding.tvSubtitle.text = value
    }
}
