/*
 * Handles a tap on a VPN node according to classId: 1 selects the node with its first supported
 * protocol and switches to tab 0, and any other value publishes the node as a favorite. Both paths
 * set a static field on the event before posting it.
 */
package com.proxy.valvoria.extension

import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.livedata.FavoriteVpnNodeEvent
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.SelectTabEvent
import com.proxy.valvoria.util.NodesManager

class VpnNodeAction(private var node: VpnNode, private var classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            1 -> {
                // If supportProtocol is null or empty, or its first entry is not an integer,
                // nothing is selected and no tab event is posted.
                val protocol = node.supportProtocol?.getOrNull(0)?.toIntOrNull()
                protocol?.let {
                    NodesManager.selectedVpnNode = node
                    NodesManager.selectedProtocol = protocol
                    SelectTabEvent.tabIndex = 0
                    LiveDataBus.getLiveData(SelectTabEvent::class.java).postValue(SelectTabEvent.INSTANCE)
                }
            }

            else -> {
                FavoriteVpnNodeEvent.vpnNode = node
                LiveDataBus.getLiveData(FavoriteVpnNodeEvent::class.java).postValue(FavoriteVpnNodeEvent.INSTANCE)
            }
        }
    }
}
