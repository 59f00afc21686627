/*
 * Holds one nullable verify_token string that defaults to empty.
 */
package com.jalnedor.common.data.bean

data class EmailVerifyRes(
        var verify_token: String? = "",
)
