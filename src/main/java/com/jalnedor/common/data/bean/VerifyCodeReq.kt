package com.jalnedor.common.data.bean

data class VerifyCodeReq(var code: String)

/**
 * The reward of a verified invitation code.
 */
data class VerifyCodeRep(var reward_days: Int = 0, var message: String? = null)

/**
 * A reply that carries only a message.
 */
data class CommonRep(var message: String? = null)
