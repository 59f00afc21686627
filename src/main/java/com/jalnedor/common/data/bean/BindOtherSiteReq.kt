package com.jalnedor.common.data.bean

/**
 * The token has no default and must be supplied. site falls back to 2.
 */
data class BindOtherSiteReq(
    var other_site_token: String,//其他站点的 token
    var site: Short = 2,//默认2 为 站点
)
