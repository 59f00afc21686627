package com.proxy.valvoria.feature.product

import coil.util._Logs
import coil.util.runNetCatching
import com.jalnedor.common.data.bean.ProductListReq
import com.jalnedor.common.data.bean.ProductListRes
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.net.BaseResponse

/**
 * The server calls of the product, feedback, invite and update screens. Every variant selected by
 * i is set up the same way.
 */
class ProductListRepository(@JvmField val apiService: ApiService, i: Int) : _Logs() {

    /**
     * The subscription products; a failed call comes back as its error response.
     */
    suspend fun getProductList(req: ProductListReq): BaseResponse<ProductListRes?> =
        runNetCatching(false) { apiService.getProductList(req) }
}
