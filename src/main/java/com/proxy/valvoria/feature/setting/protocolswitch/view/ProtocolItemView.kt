/*
 * Builds a card that inflates its layout into itself and shows a title and an icon selected state,
 * both read once from XML attributes at construction.
 */
package com.proxy.valvoria.feature.setting.protocolswitch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutProtocolItemviewBinding

class ProtocolItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    CardView(context, attrs, defStyle) {
    val mBinding: LayoutProtocolItemviewBinding

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProtocolItemView)
        // A missing title falls back to an empty string, and a missing selected flag falls back to
        // false.
        val title = ta.getString(1) ?: ""
        val isSelected = ta.getBoolean(0, false)
        ta.recycle()
        // Passing this as the parent attaches the inflated layout as the card's child.
        mBinding = LayoutProtocolItemviewBinding.inflate(LayoutInflater.from(context), this)
        mBinding.tvTitle.setText(title)
        mBinding.ivIcon.setSelected(isSelected)
    }
}
