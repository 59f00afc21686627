/*
 * Carries email, password and open user id, all required non-null strings.
 */
package com.jalnedor.common.data.bean

data class RegisterReq(var email: String, var password: String, var open_user_id: String)
