/*
 * Request body that carries a single open user ID string, which cannot be null.
 */
package com.jalnedor.common.data.bean

data class OpenUserIdReq(
    var open_user_id: String
)
