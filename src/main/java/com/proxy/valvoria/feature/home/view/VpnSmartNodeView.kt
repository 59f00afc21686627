/*
 * Shows the optimal-node entry as a Material card. The card's stroke and background are picked
 * from an integer code passed to setCardBg. setNodeData sets the VIP badge and the label's
 * selected state. When the VPN is active and this node is selected, it also copies the latest ping
 * from NodesManager's replayed node list onto the node, then shows the flag and the ping text.
 * Otherwise it shows the description instead.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.vpn.VpnClientEngine
import com.google.android.material.card.MaterialCardView
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutVpnSmartNodeBinding
import com.proxy.valvoria.feature.home.fragment.vpn.getPingTimePair
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.loadCountryFlag

/**
 * The incoming context is wrapped in the Material3 DayNight theme, so the card's attributes
 * resolve from that theme whatever theme the caller uses.
 */
class VpnSmartNodeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : MaterialCardView(
    ContextThemeWrapper(context, com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar),
    attributeSet,
    defStyleAttr
) {

    /**
     * Passing this as the parent attaches the inflated layout directly under the card.
     */
    private val mBinding = LayoutVpnSmartNodeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sets the fixed label text and hides the label icon.
     */
    init {
        mBinding.lbView.binding.tvLabelText.setText(R.string.smart_node_optimal)
        mBinding.lbView.binding.labelIcon.visibility = GONE
        mBinding.lbView.background = ContextCompat.getDrawable(context, R.drawable.selector_fastest_bg)
    }

    /**
     * Code 1 gives a 1dp "#18DAA3" stroke and the select background. Code 2 gives a 1dp
     * color_E73625 stroke and the normal background. Any other value, such as 0, removes the
     * stroke and uses the normal background.
     */
    fun setCardBg(c: Int) {
        if (c == 1) {
            strokeColor = Color.parseColor("#18DAA3")
            strokeWidth = dp2px(context, 1f)
            mBinding.clNode.background = ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_select)
        } else if (c == 2) {
            strokeColor = resources.getColor(R.color.color_E73625)
            strokeWidth = dp2px(context, 1f)
            mBinding.clNode.background = ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_normal)
        } else {
            strokeWidth = 0
            mBinding.clNode.background = ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_normal)
        }
    }

    fun setNodeData(vpnNode: VpnNode, isSelected: Boolean) {
        // A null user info counts as non-VIP, so the badge is hidden.
        mBinding.llVipLogo.visibility = if (PreferenceSettings.getUserInfo()?.isVip == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding.lbView.setSelected(isSelected)

        // 优化节点icon
        if (VpnClientEngine.isVPNActive() && isSelected) {
             // The lookup reads only the first replayed emission. An empty cache, null data or no
             // entry whose app_node_id equals realNodeId all give null.
             val nodeInfo =
                NodesManager.allNodeListFlow.replayCache.firstOrNull()?.data?.find { it.app_node_id == vpnNode.realNodeId }
                 // This writes into the caller's VpnNode, falling back to 99999.0, before
                 // getPingTimePair reads the value below.
                 vpnNode.pingTime = nodeInfo?.pingTime ?: 99999.0

            mBinding.ivNationIcon.visibility = View.VISIBLE
            loadCountryFlag(mBinding.ivNationIcon, vpnNode)

            val pair = vpnNode.getPingTimePair(isSelected)
            // pair.first is used as a color resource id and pair.second as the shown text.
            mBinding.tvSpeed.setTextColor(context.resources.getColor(pair.first))
            mBinding.tvSpeed.text = pair.second
            mBinding.tvSpeed.visibility = View.VISIBLE
            mBinding.tvDes.visibility = View.GONE
        } else {
            // When the VPN is off or the node is unselected, the flag and speed are hidden and
            // only the description shows.
            mBinding.ivNationIcon.visibility = View.GONE
            mBinding.tvSpeed.visibility = View.GONE
            mBinding.tvDes.visibility = View.VISIBLE
        }
    }

}
