/*
 * Describes a VPN connection. The session, channel type and app node id feed the disconnect
 * request, and an empty template marks the info as invalid.
 */
package com.jalnedor.common.data

data class VpnConnectInfo(
    var template: String = "",
    var vip_status: Int = 0,
    var channel_type: Int = 0,
    var app_node_id: Int,
    var vrs: VpnConnectParams? = null,
    var session_id: String = "",
    var smart_node: SmartNodeInfo? = null,
) {
    fun createVpnDisconnectReq(): VpnDisconnectReq {

        return VpnDisconnectReq(
            session_id = session_id,
            protocol_id = channel_type,
            app_node_id = app_node_id
        )
    }

    fun isValid(): Boolean {

        return template.isNotEmpty()
    }


}
