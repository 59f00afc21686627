/*
 * Shows a list of VpnNode rows in a RecyclerView using three layouts: a multi-hop entry, a smart
 * node and a normal node. getItemViewType picks the type code, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it. Selection is not stored per row; it is read
 * from NodesManager._selectedVpnNode on every bind, so rows only change look after a rebind.
 * Normal and multi-hop rows store a TraceTag under R.id.trace_id on their root view.
 */
package com.proxy.valvoria.feature.home.fragment.vpn

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalnedor.common.data.bean.NodeBandWidth
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.data.db.getEventLogPing
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.touchSizeChange
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ItemVpnNodeBinding
import com.proxy.valvoria.databinding.ItemVpnNodeGoMultiBinding
import com.proxy.valvoria.databinding.ItemVpnNodeSmartBinding
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.TraceTag

class VpnNodeListAdapter(
    val context: Context,
    var dataList: ArrayList<VpnNode>,
    val category: Int,
    val itemDebounceClick: CommonDebounceListener,
    val onFavorite: (VpnNode, Int) -> Unit,
    val onClickMulti: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by node host; while null, every normal row gets a null crowd status.
     */
    var crowdedStatusMap: Map<String, NodeBandWidth>? = null
    /**
     * Only written when a selected row is bound and never reset, so it holds the position of the
     * selected row bound most recently, or 0 before any.
     */
    var lastSelectedPos = 0
    /**
     * Copied into each TraceTag at bind time, so set it before the rows are rebound.
     */
    var curTab: String = ""

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Multi-hop is checked first, so a node that is both multi-hop and smart gets type 2. The
     * codes must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val vpnNode = dataList[position]
        return if (vpnNode.isMultiHop()) {
            2
        } else if (vpnNode.isSmartNode()) {
            1
        } else {
            0
        }
    }

    /**
     * Returns -1 when no node has the id.
     */
    fun getPosByNodeId(id: Int): Int {
        return dataList.indexOfFirst { it.app_node_id == id }
    }

    /**
     * Rebinds every row so that selection, crowd status and trace tags are read again.
     */
    fun notifyAllChange() {
        notifyItemRangeChanged(0, dataList.size)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        if (holder is MultiNodeViewHolder) {
            val binding = holder.binding
            // A multi-hop row uses nothing from its item beyond the type; a click only calls
            // onClickMulti.
            binding.cv.setDebounceListener {
                onClickMulti.invoke()
            }
            val trace = TraceTag(
                hashMapOf(
                    "from" to NodeListFragment.FROM,
                    "tab" to curTab,
                    "vip_node" to "1",
                    "node_name" to "multi_hop"
                )
            )
            binding.root.setTag(R.id.trace_id, trace)
        } else if (holder is SmartNodeViewHolder) {
            val binding = holder.binding
            // Compared by app_node_id; when no node is selected, the left side is null and no row
            // matches.
            val selected = NodesManager._selectedVpnNode?.app_node_id == item.app_node_id
            if (selected) {
                lastSelectedPos = position // 只更新最新
            }
            val smartView = binding.smartView
            smartView.setNodeData(item, selected)
            smartView.setCardBg(if (selected) 1 else 0)
            // selected is captured at bind, so a click on the chosen row does nothing until the
            // row is rebound.
            smartView.setDebounceListener {
                if (!selected) {
                    itemDebounceClick.onClick(item)
                }
            }
        } else if (holder is NormalNodeViewHolder) {
            val binding = holder.binding
            val selected = NodesManager._selectedVpnNode?.app_node_id == item.app_node_id
            val crowdBandWidth = crowdedStatusMap?.get(item.host)
            if (selected) {
                lastSelectedPos = position // 只更新最新
            }
            val nodeViewNew = binding.nodeView
            nodeViewNew.setNodeData(item, selected, category != 0)
            nodeViewNew.setCardBg(if (selected) 1 else 0, item.isVipNode())
            nodeViewNew.setCrowdStatus(crowdBandWidth)
            // Passes the position this row had when it was bound.
            nodeViewNew.setFavoriteClick {
                onFavorite(item, position)
            }
            nodeViewNew.setDebounceListener {
                if (!selected) {
                    itemDebounceClick.onClick(item)
                }
            }
            // A node that is both fastest and nearest is logged as "[Fastest, Nearest]" through
            // the list's toString.
            val tagList = mutableListOf<String>()
            if (NodesManager.valvoRiaId == item.app_node_id) {
                tagList.add("Fastest")
            }
            if (NodesManager.nearestNodeId == item.app_node_id) {
                tagList.add("Nearest")
            }
            // load_level comes from NodesManager's bandwidth data, not from crowdedStatusMap; it
            // is null when the host has no entry.
            val node = NodesManager.getBandWidthData()?.get(item.host)
            val trace = TraceTag(
                hashMapOf(
                    "from" to NodeListFragment.FROM,
                    "tab" to curTab,
                    "node_name" to item.title,
                    "node_id" to item.app_node_id,
                    "network_latency" to item.getEventLogPing(),
                    "is_collected" to if (item.favorite) "1" else "0",
                    "tag" to tagList.toString(),
                    "vip_node" to if (item.isVipNode()) "1" else "0",
                    "node_trail" to item.is_free_trail.toString(),
                    "load_level" to node?.status
                )
            )
            binding.root.setTag(R.id.trace_id, trace)
        }
    }

    /**
     * i is the code from getItemViewType; any code other than 1 or 2 gets a normal row.
     */
    override fun onCreateViewHolder(
        group: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(this.context)
        return when (i) {
            1 -> {
                val binding = ItemVpnNodeSmartBinding.inflate(inflater, group, false)
                SmartNodeViewHolder(binding)
            }

            2 -> {
                val binding = ItemVpnNodeGoMultiBinding.inflate(inflater, group, false)
                MultiNodeViewHolder(binding)
            }

            else -> {
                val binding = ItemVpnNodeBinding.inflate(inflater, group, false)
                NormalNodeViewHolder(binding)
            }
        }
    }

    fun refreshData(list: ArrayList<VpnNode>) {
        // Copies the list, so later edits to the caller's list do not reach the adapter.
        dataList = ArrayList(list)
        notifyItemRangeChanged(0, dataList.size)
        notifyDataSetChanged()
    }

    /**
     * touchSizeChange runs once per holder when it is created, not on each bind.
     */
    class NormalNodeViewHolder(val binding: ItemVpnNodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.nodeView.touchSizeChange()
        }
    }

    class SmartNodeViewHolder(val binding: ItemVpnNodeSmartBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.smartView.touchSizeChange()
        }
    }

    class MultiNodeViewHolder(val binding: ItemVpnNodeGoMultiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cv.touchSizeChange()
        }
    }
}
