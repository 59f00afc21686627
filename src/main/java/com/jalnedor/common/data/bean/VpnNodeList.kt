package com.jalnedor.common.data.bean

import com.jalnedor.common.data.db.VpnNode

/**
 * The node list: the nodes, the protocol picked when the user chose none, the Trojan user and the
 * smart node's weight.
 */
data class VpnNodeList(
    var nodes: ArrayList<VpnNode>? = null,
    var auto: Int? = 4,
    var trojan_default_user: String? = null,
    var smart_node_weight: Int? = null,
)
