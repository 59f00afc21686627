package com.proxy.valvoria.feature.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.proxy.valvoria.databinding.ItemGuideViewBinding

/**
 * A page of the first-install guide (layout item_guide_view).
 */
class GuideVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemGuideViewBinding.bind(itemView)
    val ivIcon = binding.ivIcon
    val tvTitle = binding.tvTitle
    val tvSubTitle = binding.tvSubTitle

    /**
     * The button that enters Home, shown on the last page.
     */
    val tvEnterHome = binding.btEnter
}
