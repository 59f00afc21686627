package com.jalnedor.common.data.bean

data class VerifyCodeReq(var code: String)

/**
 * The gifts of a verified invitation code.
 */
data class VerifyCodeRep(var has_been_invited: Boolean = false, var coupons: List<GiftCoupon>? = null)

/**
 * A reply that carries only a message.
 */
data class CommonRep(var message: String? = null)
