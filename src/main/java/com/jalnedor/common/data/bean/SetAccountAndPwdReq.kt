/*
 * Holds a required email and password; both are non-null and have no defaults.
 */
package com.jalnedor.common.data.bean

data class SetAccountAndPwdReq(
    var email: String,
    var password: String
)
