/*
 * Carries a single required user_coupon_id integer, which has no default.
 */
package com.jalnedor.common.data.bean

data class UseCouponReq(
    var user_coupon_id: Int
)
