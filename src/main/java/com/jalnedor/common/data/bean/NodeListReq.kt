package com.jalnedor.common.data.bean

/**
 * 获取线路状态
 */
data class NodeListReq(
    var node_ips: List<String>
)
