/*
 * A label container that takes a text and an optional icon from XML attributes. It inflates its
 * layout into itself, sets a fixed drawable background and binds the values once at construction.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutNodeLabelBinding

class NodeLabelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is public, so callers can change the label's views after construction.
     */
    val binding = LayoutNodeLabelBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NodeLabelView)
        val labelText = typedArray.getString(R.styleable.NodeLabelView_labelText) ?: ""
        // -1 stands for a missing icon attribute, leaving the layout's image unchanged.
        val labelIcon = typedArray.getResourceId(R.styleable.NodeLabelView_labelIcon, -1)
        typedArray.recycle()

        // Set in init, so it replaces any background taken from XML attributes by the superclass
        // constructor.
        this.background = ContextCompat.getDrawable(context, R.drawable.home_fast_nearst_bg_select)
        binding.tvLabelText.setText(labelText)
        if (labelIcon != -1) binding.labelIcon.setImageResource(labelIcon)
    }
}
