/*
 * Holds nullable guest credentials: open user id, access and refresh tokens, and user id.
 */
package com.jalnedor.common.data.bean

data class GuestUser(var open_user_id:String?,var access_token:String?,var refresh_token:String?,var user_id:String?)
