package com.proxy.valvoria.util

import com.jalnedor.common.data.db.VpnNode

/**
 * Keys are nodes; a value may be null for a node.
 */
internal suspend fun emmitBusyData(widthData: Map<VpnNode, Int?>) =
    NodesManager.vpnBusyStatusFlow.emit(widthData)
