/*
 * Carries coupons with a count and unread and notify flags, all nullable.
 */
package com.jalnedor.common.data.bean

data class CouponsRep(
        var total_number: Int? = 0, //消息条数
        var unread: Boolean? = false, // 是否有未读信息
        var notified: Boolean? = false, // 是否需要全局提醒
        var coupons: ArrayList<Coupon>? = null,
)
