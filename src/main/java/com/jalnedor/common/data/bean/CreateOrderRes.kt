/*
 * Carries one order_id string, which is empty unless a value is given.
 */
package com.jalnedor.common.data.bean

data class CreateOrderRes(
        var order_id: String = ""
)
