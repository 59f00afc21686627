/*
 * Pairs an app_node_id with a favor_type, and both default to 0.
 */
package com.jalnedor.common.data.bean

data class FavoriteNodeReq(
        var app_node_id: Int = 0,
        var favor_type: Int = 0,
)
