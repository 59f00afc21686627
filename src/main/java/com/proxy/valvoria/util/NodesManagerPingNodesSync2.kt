/*
 * Forwards one pinged node to NodesManager's ping result emitter.
 */
package com.proxy.valvoria.util

import com.jalnedor.common.data.db.VpnNode

suspend fun invokeSuspend(node: VpnNode) {
    NodesManager.emitPingRes(node)
}
