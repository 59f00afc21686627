/*
 * Shows the loading dialog and asks the server for a new order for the given third-party id.
 * Hiding the dialog is left to the caller.
 */
package com.proxy.valvoria.feature.product.purchase

import com.jalnedor.common.data.bean.CreateOrderReq
import com.jalnedor.common.data.bean.CreateOrderRes
import com.jalnedor.common.net.BaseResponse

suspend fun createOrderCall(
    model: PurchaseViewModel,
    thirdPartyId: String,
): BaseResponse<CreateOrderRes?> {

    //展示进度框
    model.showLoading()
    val req = CreateOrderReq(third_party_id = thirdPartyId)
    return model.repository.apiService.createOrder(req)
}
