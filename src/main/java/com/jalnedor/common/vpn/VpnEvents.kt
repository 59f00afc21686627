package com.jalnedor.common.vpn

import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.log.dataevent.FLog

/**
 * Logs the end of a connection that started at this time (ms), with its length and reason.
 */
internal fun Long.upLoadDisConnectEvent(reason: String?) {
    val node = CommonCache.getSelectedVpnNode()
    FLog.event(
        "vpn_disconnect", hashMapOf(
            "duration" to (System.currentTimeMillis() - this),
            "reason" to (reason ?: ""),
            "node_name" to (node?.title ?: ""),
            "node_id" to (node?.app_node_id ?: ""),
            "protocol_id" to (node?.protocolName ?: "")
        ), false
    )
}

/**
 * Logs a connect request to [node] that failed, with its response time and error.
 */
internal fun upLoadConnectApiRepFailEvent(node: VpnNode, requestStart: Long, err: String?) {
    FLog.event(
        "connect_interface_response", hashMapOf(
            "response_speed" to (System.currentTimeMillis() - requestStart),
            "result" to "fail",
            "reason" to (err ?: ""),
            "node_name" to node.title,
            "node_id" to node.app_node_id,
            "protocol_id" to node.protocolName
        ), false
    )
}
