package com.jalnedor.common.data.bean

/**
 * A connect request: a node id and protocol, or for the smart node the user's location and the
 * pings of the candidate nodes.
 */
data class VpnConnectReq(
    var app_node_id: Int,
    var protocol: Int,
    var is_smart: Boolean = false,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var ping_list: List<SmartPingNode>? = null,
)
