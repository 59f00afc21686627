package com.jalnedor.common.data.db

const val SMART_NODE_ID = -1

const val NOT_PING = 99999.0

/**
 * 超时ping
 */
const val TIMEOUT_PING = 100000.0

const val LABEL_FREE_TRAIL = "free_trail_time"

fun VpnNode.getEventLogPing(): String {
    return pingTime.getEventLogPing()
}

/**
 * Changes this node's fields in place and returns the same instance, not a copy.
 */
fun VpnNode.mockToMulti(): VpnNode {
    return this.apply {
        multi_hop = 1
        country_code = "AE"
        next_country_code = "AU"
        title = "USA-coli"
        next_title = "Germ-01"
    }
}

/**
 * NOT_PING gives an empty string, 65535 or TIMEOUT_PING give "failed"; other values are truncated,
 * so 42.9 gives "42 ms".
 */
fun Double.getEventLogPing(): String {
    return when(this){
        NOT_PING -> ""
        65535.0, TIMEOUT_PING -> "failed"
        else -> "${toInt()} ms"
    }
}
