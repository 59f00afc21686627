/*
 * Order request where pay_channel defaults to 1 and third_party_id is empty.
 */
package com.jalnedor.common.data.bean

data class CreateOrderReq(
        var pay_channel: Int = 1,
        var third_party_id: String = ""
)
