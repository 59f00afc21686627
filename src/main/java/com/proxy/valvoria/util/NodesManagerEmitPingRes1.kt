package com.proxy.valvoria.util

import com.jalnedor.common.data.db.VpnNode

/**
 * Publishes one node's ping result to pingCallFlow.
 */
internal suspend fun emitPingRes(node: VpnNode) = NodesManager.pingCallFlow.emit(node)
