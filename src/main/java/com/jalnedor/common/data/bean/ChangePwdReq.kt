/*
 * Request carrying an email and a password; both are required non-null strings.
 */
package com.jalnedor.common.data.bean

data class ChangePwdReq(
    var email: String,
    var password: String,
)
