/*
 * Links a URL to a host address and bypass type, -1 by default.
 */
package com.jalnedor.common.data.db

data class UrlData(
    var id: Long = 0,
    var url: String = "",
    var hostAddress: String = "",
    var bypassType: Int = -1
)
