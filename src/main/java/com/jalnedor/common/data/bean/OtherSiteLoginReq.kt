/*
 * Holds an open user id and token, with site defaulting to 2.
 */
package com.jalnedor.common.data.bean

data class OtherSiteLoginReq(
    var open_user_id: String,
    var other_site_token: String,
    var site: Short = 2
)
