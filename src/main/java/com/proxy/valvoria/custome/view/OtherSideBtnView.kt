/*
 * A MaterialCardView button that inflates its layout and shows a title and icon taken from XML
 * attributes.
 */
package com.proxy.valvoria.custome.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.proxy.valvoria.R.styleable
import com.proxy.valvoria.databinding.LayoutOtherSiteBtBinding

class OtherSideBtnView:MaterialCardView {

    val binding:LayoutOtherSiteBtBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):super(
        ContextThemeWrapper(context, R.style.Theme_MaterialComponents), attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.OtherSideBtnView)
        val title = typedArray.getString(1)?:""
        // Index 0 is the icon and 1 the title; a missing icon gives -1.
        val icon = typedArray.getResourceId(0,-1)
        typedArray.recycle()

        binding = LayoutOtherSiteBtBinding.inflate(LayoutInflater.from(context),this)
        binding.apply {
            tvTitle.text = title
            ivIcon.setImageResource(icon)
        }

    }
}
