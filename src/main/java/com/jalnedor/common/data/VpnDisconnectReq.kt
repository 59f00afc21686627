/*
 * Disconnect request body; VpnConnectInfo fills protocol_id from its channel_type.
 */
package com.jalnedor.common.data

data class VpnDisconnectReq(
    var session_id: String = "",
    var protocol_id: Int = 0,
    var app_node_id: Int = 0
)
