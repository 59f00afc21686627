/*
 * Pairs an integer node_id with a float ping value, both required.
 */
package com.jalnedor.common.data.bean

data class SmartPingNode(
    var node_id: Int,
    var ping: Float
)
