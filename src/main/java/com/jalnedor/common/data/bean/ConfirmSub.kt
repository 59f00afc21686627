/*
 * Subscription fields, all nullable, defaulting to false or empty strings.
 */
package com.jalnedor.common.data.bean

data class ConfirmSub(
    var trialing: Boolean? = false,
    var dollars: String? = "",
    var membership_type: String? = "",
    var payment_state: String? = "",
    var first_subscribe: Boolean? = false,
)
