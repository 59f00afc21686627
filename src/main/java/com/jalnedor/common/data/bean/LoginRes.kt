/*
 * Carries an access token, a refresh token, a new-registration flag that defaults to false, and
 * optional user info.
 */
package com.jalnedor.common.data.bean

data class LoginRes(
    var access_token: String?,
    var refresh_token: String?,
    var new_register: Boolean? = false,
    var user_info: UserInfo? = null
)
