/*
 * Holds a single Short field, remove_site, which defaults to 2 when omitted.
 */
package com.jalnedor.common.data.bean

data class RemoveOtherSiteReq(
    var remove_site: Short = 2
)
