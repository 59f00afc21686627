/*
 * Holds an id, host and national_flag value for one smart node.
 */
package com.jalnedor.common.data

data class SmartNodeInfo(
    var node_id: Int,
    var host: String,
    var national_flag: String
)
