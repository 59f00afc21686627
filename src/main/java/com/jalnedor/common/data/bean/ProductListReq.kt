/*
 * Carries pay_channel and goods_type integers, each defaulting to 1 when omitted.
 */
package com.jalnedor.common.data.bean

data class ProductListReq(
    var pay_channel: Int = 1,
    var goods_type: Int = 1,
)
