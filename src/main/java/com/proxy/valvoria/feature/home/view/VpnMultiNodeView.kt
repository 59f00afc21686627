/*
 * Card view for a two-hop node: it shows the first hop's title and flag, and the second hop's
 * title and an icon loaded with Coil. It also sets an outline and background chosen by a status
 * code. Callers bind content with setMultiNodeData and the look with setCardBg. The two calls
 * touch different views, so they can come in either order.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import coil.request.ImageRequest

import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.utils.expand.dp2px
import com.google.android.material.card.MaterialCardView
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutVpnMultiNodeBinding
import com.proxy.valvoria.util.fastImageLoader
import com.proxy.valvoria.util.loadCountryFlag
import com.proxy.valvoria.util.assetsPngSet

class VpnMultiNodeView : MaterialCardView {

    val mBinding: LayoutVpnMultiNodeBinding

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * The context is wrapped in a Material3 theme so MaterialCardView finds the theme attributes
     * it needs under any host theme. The layout is inflated with the card as parent, so its views
     * become the card's children.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int)
            : super(
        ContextThemeWrapper(
            context, com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar
        ), attr, defStyleAttr
    ) {
        mBinding = LayoutVpnMultiNodeBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setMultiNodeData(node: VpnNode) {
        mBinding.tvFirstName.setText(node.nodeTitle)
        mBinding.ivFirstIcon.loadCountryFlag(node)
        mBinding.tvSecondName.setText(node.nextNodeTitle)
        val ivSecondIcon = mBinding.ivSecondIcon
        val nextCountryIconUrl = node.nextCountryIconUrl
        val nextCountryNationalFlag = node.next_country_national_flag
        val iconName = node.nextCountryIconName()
        // Icons present in the bundled assets load from the icon url, the rest from the national flag
        if (assetsPngSet?.contains(iconName) == true) {
            val request = ImageRequest.Builder(ivSecondIcon.context)
                .data(nextCountryIconUrl)
                .target(ivSecondIcon)
                .error(R.drawable.country_flag_placeholder)
                .build()
            fastImageLoader.enqueue(request)
        } else {
            val request = ImageRequest.Builder(ivSecondIcon.context)
                .data(nextCountryNationalFlag)
                .target(ivSecondIcon)
                .placeholder(R.drawable.country_flag_placeholder)
                .error(R.drawable.country_flag_placeholder)
                .build()
            fastImageLoader.enqueue(request)
        }
    }

    fun setCardBg(nodeStatus: Int) {
        // Statuses 1 and 2 draw a 1dp outline in different colours, and only status 1 switches to
        // the selected background. Any other value sets the width to 0, which hides the outline
        // but keeps the last strokeColor.
        if (nodeStatus == 1) {
            strokeColor = Color.parseColor("#18DAA3")
            strokeWidth = context.dp2px(1f)
            val bgDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_select)
            mBinding.clContainer.background = bgDrawable
        } else if (nodeStatus == 2) {
            strokeColor = resources.getColor(R.color.color_E73625)
            strokeWidth = context.dp2px(1f)
            val bgDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_normal)
            mBinding.clContainer.background = bgDrawable
        } else {
            strokeWidth = 0
            val bgDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_normal)
            mBinding.clContainer.background = bgDrawable
        }
    }
}
