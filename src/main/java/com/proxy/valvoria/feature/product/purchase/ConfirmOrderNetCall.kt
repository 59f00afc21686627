/*
 * Builds the order-confirmation request from a Play Billing purchase and the stored user, then
 * sends it through the view model's API service. The server response goes back to the caller.
 */
package com.proxy.valvoria.feature.product.purchase

import com.android.billingclient.api.Purchase
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.ConfirmOrderReq
import com.jalnedor.common.data.bean.ConfirmOrderRes
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.gson.GsonUtil

/**
 * 验证交易凭证
 */
suspend fun confirmOrderNetCall(
    purchase: Purchase,
    model: PurchaseViewModel
): BaseResponse<ConfirmOrderRes?> {
    // A missing account id or user id is sent as an empty string instead of failing.
    val externalId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""

    val user_id = PreferenceSettings.getUserInfo()?.user_id ?: ""
    val originalJson = GsonUtil.toJsonObject(purchase.originalJson)
    val req = ConfirmOrderReq(user_id, externalId, originalJson)
    return model.repository.apiService.confirmOrder(req)
}
