/*
 * Wraps the list of bandwidth status entries, one for each node.
 */
package com.jalnedor.common.data.bean

data class NodeListStatus(
    var bandwidth_status_list: List<NodeBandWidth>
)
