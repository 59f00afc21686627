/*
 * Holds a user id, order id, optional purchase JSON and a status defaulting to "0".
 */
package com.jalnedor.common.data.bean

import com.google.gson.JsonObject

data class ConfirmOrderReq(
    var user_id: String = "",
    var order_id: String = "",
    var purchase: JsonObject? = null,
    var status: String = "0",
)
