/*
 * Pairs a token and user id; open_user_id is read from AccountManager.getOpenUserId() at
 * construction unless passed.
 */
package com.jalnedor.common.data.bean

import com.jalnedor.common.account.AccountManager

data class RefreshFcmTokenReq(
    var token: String,
    var user_id: String,
    var open_user_id: String = AccountManager.getOpenUserId(),
)
