/*
 * A card-style menu row that reads a title and an icon resource from its XML attributes. It
 * inflates its layout into itself and binds both values once at construction, and nothing here
 * updates them afterwards.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutMenuItemviewBinding
import com.jalnedor.common.utils.expand.touchSizeChange

class MenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr){

    private val binding: LayoutMenuItemviewBinding
            = LayoutMenuItemviewBinding.inflate(LayoutInflater.from(context), this)


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        // A missing title becomes an empty string rather than null.
        val title = typedArray.getString(R.styleable.MenuItemView_menuTitle)?:""
        // -1 marks a missing icon attribute, so the layout's default image stays.
        val menuIcon = typedArray.getResourceId(R.styleable.MenuItemView_menuIcon, -1)
        typedArray.getBoolean(R.styleable.MenuItemView_menuRightIconVisible, false)
        // recycle releases the TypedArray, so every read must come before it.
        typedArray.recycle()

        binding.tvTitle.setText(title)
        if (menuIcon != -1) binding.ivIcon.setImageResource(menuIcon)

        this.touchSizeChange()
    }


}
