/*
 * Refreshes the fragment's selected-node display when an emitted node matches the selection's
 * realNodeId or NodesManager.valvoRiaId.
 */
package com.proxy.valvoria.feature.home.fragment

import com.jalnedor.common.data.db.VpnNode
import com.proxy.valvoria.util.NodesManager

class VpnNodeObserver(private val fragment: HomeFragment) {
    suspend fun emit(node: VpnNode) {
        // Nothing happens when no node is selected.
        val selectedNode = NodesManager.selectedVpnNode ?: return
        when {
            // Both branches pass the selected node, not the emitted one.
            selectedNode.realNodeId == node.app_node_id -> {
                fragment.updateSelectedVpnNode(selectedNode)
            }
            NodesManager.valvoRiaId == node.app_node_id -> {
                fragment.updateSelectedVpnNode(selectedNode)
            }
        }
    }
}
