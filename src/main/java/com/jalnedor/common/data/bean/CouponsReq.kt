/*
 * Two flags, both false by default: read state and pagination.
 */
package com.jalnedor.common.data.bean

data class CouponsReq(
        var read: Boolean = false, //是否已读
        var pagination: Boolean = false, //是否分页
)
