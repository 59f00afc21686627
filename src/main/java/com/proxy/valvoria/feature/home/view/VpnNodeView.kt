/*
 * Card view for one row of the home node list. It binds the flag, the title (optionally with the
 * protocol name), the ping text and colour, the favourite state and at most one label chip.
 * Callers can then set a crowding icon and a status-driven background. setNodeData removes earlier
 * NodeLabelView children of llPing before adding a new one, so the same view can be rebound many
 * times. Labels merge the node's own labels with local "fastest" and "nearest" ones, chosen by
 * matching app_node_id against NodesManager, and only the highest label_level is shown.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.NodeBandWidth
import com.jalnedor.common.data.db.NodeLabels
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.utils.expand.df_1
import com.jalnedor.common.utils.expand.setDebounceListener
import com.google.android.material.card.MaterialCardView
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.LayoutVpnNodeBinding
import com.proxy.valvoria.feature.home.fragment.vpn.getPingTimePair
import com.proxy.valvoria.util.fastImageLoader
import com.proxy.valvoria.util.loadCountryFlag
import com.proxy.valvoria.util.NodesManager

/**
 *  description ：节点样式
 */
class VpnNodeView : MaterialCardView {

    val mBinding: LayoutVpnNodeBinding

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Same Material3 wrapping as the multi-node card, so theme lookups work on any host theme. The
     * layout is then inflated with this card as parent.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int)
            : super(
        ContextThemeWrapper(
            context, com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar
        ), attr, defStyleAttr
    ) {
        context.obtainStyledAttributes(attr, R.styleable.VpnNodeView).recycle()

        mBinding = LayoutVpnNodeBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * node must not be null, because it is dereferenced with !! at once. With isShowProtocol, the
     * first supported protocol code 0, 1 or 4 maps to a name. Any other code, or no protocols at
     * all, gives empty parentheses, such as "Title()".
     */
    fun setNodeData(node: VpnNode?, isSeleted: Boolean, isShowProtocol: Boolean) {
        mBinding.ivVipLogo.isVisible = node!!.isVipNode()
        mBinding.ivIcon.loadCountryFlag(node)

        val title = if (isShowProtocol) {
            val protocolInt = node.supportProtocol?.firstOrNull()?.toInt()
            val protocol = when (protocolInt) {
                0 -> context.getString(R.string.setting_protocol_openvpn)
                1 -> context.getString(R.string.setting_protocol_wireguard)
                4 -> context.getString(R.string.setting_protocol_trojan)

                else -> ""
            }
            "${node?.nodeTitle}($protocol)"
        } else {
            node.nodeTitle
        }

        mBinding.tvTitle.setText(title)

        mBinding.clNode.isSelected = isSeleted
        val llPing = mBinding.llPing
        // Drop labels added by a previous bind
        for (i in llPing.childCount - 1 downTo 0) {
            if (llPing.getChildAt(i) is NodeLabelView) {
                llPing.removeViewAt(i)
            }
        }
        val labelList: MutableList<NodeLabels> = ArrayList()
        val userInfo = PreferenceSettings.getUserInfo()
        // Without user info no chip is added, but ping and favourite state are still bound below.
        if (userInfo != null) {
            node.labels?.let {
                it.forEach {
                    // A free_trail_time label is kept only for a non-VIP user with trial time
                    // left. Labels of every other type are always kept.
                    if (it.type == "free_trail_time") {
                        if (userInfo?.free_trail_time!! > 0 && userInfo?.isVip == false)
                            labelList.add(it)
                    } else {
                        labelList.add(it)
                    }

                }
            }

            // Local labels are appended after the node's own labels. A node that is both fastest
            // and nearest gets both, and label_level decides which one is shown.
            if (node.app_node_id == NodesManager.valvoRiaId) {
                labelList.add(
                    NodeLabels(
                        icon_res = R.drawable.svg_the_fastest_icon,
                        label_name_res_id = R.string.the_fast,
                        type = "fastest",
                        label_level = 500,
                        back_ground_color = "#3318DAA3",
                        selected_back_ground_color = "#FFFFFF"
                    )
                )
            }
            if (node.app_node_id == NodesManager.nearestNodeId) {
                labelList.add(
                    NodeLabels(
                        icon_res = R.drawable.svg_the_nearest_icon,
                        label_name_res_id = R.string.the_nearest,
                        type = "nearest",
                        label_level = 300,
                        back_ground_color = "#3318DAA3",
                        selected_back_ground_color = "#FFFFFF"
                    )
                )
            }

            if (labelList.isNotEmpty()) {
                // sortByDescending is stable, so labels with equal levels keep list order.
                // Example: a server label at 100 plus fastest (500) and nearest (300) sorts
                // fastest first, and subList(0, 1) shows only that one.
                labelList.sortByDescending { it.label_level }
                val marginStart = llPing.context.dp2px(6f)
                labelList.subList(0, 1).forEach { label ->
                    val labelView = NodeLabelView(llPing.context, null)
                    labelView.isSelected = llPing.isSelected
                    // Local labels carry a string resource and a drawable loaded with the default
                    // Coil loader. Server labels take their text from getLabelName and their icon
                    // from icon_url through fastImageLoader.
                    if (label.label_name_res_id != null) {
                        labelView.binding.tvLabelText.setText(label.label_name_res_id!!)
                        val labelIcon = labelView.binding.labelIcon
                        val request = ImageRequest.Builder(labelIcon.context)
                            .data(label.icon_res)
                            .target(labelIcon)
                            .build()
                        Coil.imageLoader(labelIcon.context).enqueue(request)
                    } else {
                        val labelText = if (label.type == "free_trail_time") {
                            // Trial time is shown in hours in place of the "%" marker
                            val hours = df_1.format(userInfo.free_trail_time / 60f)
                            label.getLabelName().replace("%", hours)
                        } else {
                            label.getLabelName()
                        }
                        labelView.binding.tvLabelText.setText(labelText)
                        val labelIcon = labelView.binding.labelIcon
                        val request = ImageRequest.Builder(labelIcon.context)
                            .data(label.icon_url)
                            .target(labelIcon)
                            .build()
                        fastImageLoader.enqueue(request)
                    }
                    // The selected state must be added before the empty state set, because a
                    // StateListDrawable uses the first matching entry and the empty set matches
                    // every state. Both drawables are mutated so that tinting them leaves other
                    // uses of the resource unchanged.
                    val stateDrawable = StateListDrawable()
                    val selectedDrawable = ContextCompat.getDrawable(
                        labelView.context,
                        R.drawable.home_fast_nearst_bg_select
                    )!!.mutate()
                    selectedDrawable.setTint(Color.parseColor(label.selected_back_ground_color ?: "#FFFFFF"))
                    val normalDrawable = ContextCompat.getDrawable(
                        labelView.context,
                        R.drawable.home_fast_nearst_bg_select
                    )!!.mutate()
                    normalDrawable.setTint(Color.parseColor(label.back_ground_color ?: "#3318DAA3"))
                    stateDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                    stateDrawable.addState(intArrayOf(), normalDrawable)
                    labelView.background = stateDrawable
                    val params = LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params.marginStart = marginStart
                    llPing.addView(labelView, params)
                }
            }
        }

        // The first value of the pair is used as a colour resource and the second as the speed
        // text; the pair also depends on whether the row is selected.
        val pingTime = node.getPingTimePair(isSeleted)
        mBinding.tvSpeed.setTextColor(context.resources.getColor(pingTime.first))
        mBinding.tvSpeed.setText(pingTime.second)
        mBinding.ivCollect.isSelected = node.favorite
    }

    /**
     * A null value hides the icon but keeps its last image. Levels 1 to 3 show the matching
     * drawable, and any other level clears the image and hides the view.
     */
    fun setCrowdStatus(bandWidth: NodeBandWidth?) {
        val imageView = mBinding.ivCrowdedStatus
        if (bandWidth == null) {
            imageView.visibility = View.GONE
        } else {
            when (bandWidth.level) {
                1 -> {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.drawable.node_crowded_level_1_bg)
                }

                2 -> {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.drawable.node_crowded_level_2_bg)
                }

                3 -> {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.drawable.node_crowded_level_3_bg)
                }

                else -> {
                    imageView.setImageDrawable(null)
                    imageView.visibility = View.GONE
                }
            }
        }

    }

    fun setFavorite(isCollect: Boolean) {
        mBinding.ivCollect.isSelected = isCollect
    }

    /**
     * Taps go through setDebounceListener before click runs. ivCollect's state is not changed
     * here, so callers update it with setFavorite.
     */
    fun setFavoriteClick(click: () -> Unit) {
        mBinding.ivCollect.setDebounceListener {
            click.invoke()
        }
    }

    /**
     * Status 1 uses the VIP or the regular selected background, hides ivVipDes and adds a 1dp
     * outline. Status 2 keeps the normal background with a 1dp outline in another colour. Any
     * other value sets the outline width to 0. Outside status 1, ivVipDes is shown only for VIP.
     */
    fun setCardBg(nodeStatus: Int, vip: Boolean) {
        if (nodeStatus == 1) {
            val bgDrawable =
                if (vip) ContextCompat.getDrawable(context, R.drawable.vip_node_bg) else ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_node_list_item_select
                )
            mBinding.clNode.background = bgDrawable
            mBinding.ivVipDes.visibility = View.GONE
            strokeColor = resources.getColor(R.color.color_18DAA3)
            strokeWidth = context.dp2px(1f)
        } else if (nodeStatus == 2) {
            val bgDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_normal)
            mBinding.clNode.background = bgDrawable
            mBinding.ivVipDes.visibility = if (vip) View.VISIBLE else View.GONE
            strokeColor = resources.getColor(R.color.color_E73625)
            strokeWidth = context.dp2px(1f)
        } else {
            val bgDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_node_list_item_normal)
            mBinding.clNode.background = bgDrawable
            mBinding.ivVipDes.visibility = if (vip) View.VISIBLE else View.GONE
            strokeWidth = 0
        }
    }
}
