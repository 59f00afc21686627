/*
 * Shows multi-hop VPN nodes as cards and highlights the one whose app_node_id matches
 * NodesManager's current selection. A click on a card that is not highlighted goes to the
 * debounced listener, and then every row is redrawn so the highlight is worked out again. Each
 * row's root view gets touchSizeChange once, when its holder is created.
 */
package com.proxy.valvoria.feature.vpn.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.utils.expand.touchSizeChange
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.jalnedor.common.widget.VHBinding
import com.proxy.valvoria.databinding.ItemVpnNodeMultiBinding
import com.proxy.valvoria.feature.home.fragment.vpn.CommonDebounceListener
import com.proxy.valvoria.util.NodesManager

/**
 *
 * @className: MultiVpnNodeListAdapter
 **/
class MultiVpnNodeListAdapter(
    context: Context?,
    list: ArrayList<VpnNode?>?,
    val onItemClick: CommonDebounceListener
) : BaseBindingRecyclerAdapter<VpnNode?, ItemVpnNodeMultiBinding?>(
    context, list
) {
    override fun bindData(viewBinding: ItemVpnNodeMultiBinding?, data: VpnNode?, position: Int) {
        val binding = viewBinding as ItemVpnNodeMultiBinding
        val selectedVpnNode = NodesManager._selectedVpnNode
        // cardBg is 1 only when a node is selected and it has the same app_node_id as this row;
        // otherwise it is 0.
        val cardBg =
            if (selectedVpnNode == null || selectedVpnNode.app_node_id != data!!.app_node_id) 0 else 1
        binding.multiView.setMultiNodeData(data ?: return)
        binding.multiView.setCardBg(cardBg)
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            // The already selected node ignores clicks
            if (cardBg == 0) {
                onItemClick.onClick(data)
                // Rebinds all rows, so each row compares itself again with the selection the
                // listener may have changed.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBinding {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // Runs once per new holder rather than on every bind.
        viewHolder.getViewBinding<ViewBinding>().getRoot().touchSizeChange()
        return viewHolder
    }
}
