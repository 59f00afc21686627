/*
 * Email and password must be given, while feedback defaults to empty.
 */
package com.jalnedor.common.data.bean

data class DeleteAccountReq(
        var email: String,
        var password: String,
        var feedback: String = "",
)
