package com.proxy.valvoria.util

import com.jalnedor.common.data.db.VpnNode

/**
 * A null node is passed through to pingCallFlow unchanged.
 */
internal suspend fun emitPingRes(node: VpnNode?) = NodesManager.pingCallFlow.emit(node)
