/*
 * Groups a non-null email, password and open user id into one value.
 */
package com.jalnedor.common.data.bean

data class LoginReq(var email: String, var password: String, var open_user_id: String)
