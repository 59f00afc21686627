/*
 * A FrameLayout that inflates the product item layout into itself and exposes its binding, and on
 * detach swaps the subscribe button's listener for an empty one.
 */
package com.proxy.valvoria.feature.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.proxy.valvoria.databinding.ItemProductViewBinding

open class ProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated layout as this view's child, so no addView call is
     * needed; the binding is public so owners can set handlers on its views.
     */
    val mBinding = ItemProductViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Subscribe clicks do nothing once the view is detached
        mBinding.btSubscribe.setOnClickListener {
        }
    }

}
