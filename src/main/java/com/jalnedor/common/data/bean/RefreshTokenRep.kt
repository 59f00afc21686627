/*
 * Holds a refresh token and an access token as two required strings.
 */
package com.jalnedor.common.data.bean

data class RefreshTokenRep(var refresh_token: String, var access_token: String)
