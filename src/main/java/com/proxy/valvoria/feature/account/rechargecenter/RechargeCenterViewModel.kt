/*
 * Drives the in-app recharge screen. It loads one-time products from the backend, keeps only the
 * ones Google Play returns details for, fills in Play's name and price, and publishes them and the
 * seven-day usage list through LiveData. A purchase runs as a fixed sequence: create a backend
 * order, launch the Play billing flow from cached product details, confirm the order on the
 * backend with the purchase JSON, then acknowledge with Play, refresh user settings and log an
 * analytics event. doInAppLaunchFlow reads details cached by queryInAppProductFromGP, so
 * getInAppProduct must have completed before buyInAppPd can succeed for a product.
 */
package com.proxy.valvoria.feature.account.rechargecenter

import android.app.Activity
import android.util.Log
import coil.util.getAppContext
import coil.util.launch
import coil.util.runNetCatching

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.appsflyer.AppsFlyerLib
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.ConfirmOrderReq
import com.jalnedor.common.data.bean.ConfirmOrderRes
import com.jalnedor.common.data.bean.CreateOrderReq
import com.jalnedor.common.data.bean.CreateOrderRes
import com.jalnedor.common.data.bean.DataPackage
import com.jalnedor.common.data.bean.OneTimePd
import com.jalnedor.common.data.bean.ProductInAppListRes
import com.jalnedor.common.data.bean.ProductListReq
import com.jalnedor.common.data.bean.Usage
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.expand.toast
import com.jalnedor.common.utils.gson.GsonUtil
import com.proxy.valvoria.R
import com.proxy.valvoria.billing.BillingManager
import com.proxy.valvoria.feature.product.ProductListRepository

import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RechargeCenterViewModel(val repository: ProductListRepository) : BaseViewModel() {

    /**
     * Holds only products found both on the server and on Google Play, each carrying Play's name
     * and formatted price.
     */
    val inAppProductListLiveData = MutableLiveData<List<OneTimePd>>()
    val traffic7dLiveData = MutableLiveData<List<Usage>>()

    //拉起google play支付 负责创建订单和拉起支付
    suspend fun buyInAppPd(productId: String, activity: Activity) {
        // Loading is shown only around each backend call, not while the Play billing screen is
        // open.
        showLoading()
        val orderRes = runNetCatching(true) {
            repository.apiService.createOrder(CreateOrderReq(third_party_id = productId))
        }
        hideLoading()
        if (!orderRes.isSuccess()) return

        // A missing order id ends the flow silently, before anything is sent to Play.
        if ((orderRes.data as CreateOrderRes?)?.order_id == null) return
        val curOrderId = (orderRes.data as CreateOrderRes?)?.order_id ?: ""
        // 拉起google支付
        val purchase = doInAppLaunchFlow(productId, curOrderId, activity) ?: return
        // Any state other than PURCHASED, such as PENDING, is reported as a failure, and the order
        // is not confirmed.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            withContext(Dispatchers.Main) { toast(R.string.recharge_purchase_failed) }
            return
        }
        // 支付成功 -> 调用后台上传支付成功
        showLoading()
        // The purchase is forwarded as Play's original JSON, parsed into an object, so the backend
        // gets every field Play returned.
        val confirmOrder = runNetCatching(false) {
            val req = ConfirmOrderReq(
                user_id = PreferenceSettings.getUserInfo()?.user_id ?: "",
                order_id = curOrderId,
                purchase = GsonUtil.toJsonObject(purchase.originalJson)
            )
            repository.apiService.confirmOrder(req)
        }
        hideLoading()
        if (!confirmOrder.isSuccess()) {
            withContext(Dispatchers.Main) { toast(R.string.recharge_purchase_failed) }
            return
        }

        // Acknowledgement happens only after the backend confirmed the order, so a purchase whose
        // confirmation failed is left unacknowledged.
        BillingManager.acknowledgePurchase(purchase)
        // 成功后更新用户状态
        PreferenceSettings.refreshImmediately()
        withContext(Dispatchers.Main) { toast(R.string.recharge_purchase_success) }

        //打点：流水线数据上报
        val data: DataPackage? = (confirmOrder.data as ConfirmOrderRes?)?.data_package_purchase
        // Errors from analytics logging are caught and ignored, so they cannot interrupt a
        // purchase that is already confirmed and acknowledged.
        try {
            //自定义事件参数
            if (data != null) {
                val params: MutableMap<String, Any?> = HashMap()
                // Missing values are sent as empty strings rather than null.
                params["dollars"] = data.dollars ?: ""
                params["data_package"] = data.data_package ?: ""
                AppsFlyerLib.getInstance().logEvent(getAppContext(), "data_package_purchase", params)
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * The products go to inAppProductListLiveData; the request counts as the server's response
     * even when no product matched on Google Play and an empty list was posted.
     */
    fun getInAppProduct() = launch({
        // Loading is hidden by onComplete through RechargeCenterViewModelHideLoadingLambda.
        showLoading()
        val orderRes = repository.apiService.getInAppProductList(ProductListReq(goods_type = 2))
        val res = orderRes.data as ProductInAppListRes?
        val list = queryInAppProductFromGP(res)
        inAppProductListLiveData.postValue(list)
        orderRes
    }, onComplete = RechargeCenterViewModelHideLoadingLambda(this))

    /**
     * The seven days of use go to traffic7dLiveData.
     */
    fun requestWeeklyUse() = launch({
        // The response is returned to launch, and the second lambda posts its traffics list, which
        // may be null.
        showLoading()
        repository.apiService.traffic7d()
    }, { traffic7dLiveData.postValue(it.data?.traffics) }, onComplete = RechargeCenterViewModelHideLoadingLambda(this))

    private suspend fun doInAppLaunchFlow(
        consumeProductId: String,
        orderId: String,
        activity: Activity
    ): Purchase? {
        // buyInAppPd reaches this only when the server returned an empty order_id, since a null
        // one already ended that flow.
        if (orderId.isEmpty()) {
            Log.e(
                "BillingClient",
                "launchInAppBillingFlow: orderId is empty please check your order"
            )
            return null
        }
        // Without cached details for the id, because getInAppProduct has not run or Play did not
        // know the product, result is null and null is returned below.
        val result = BillingManager.cacheDetails[consumeProductId]?.let {
            BillingManager.launchInAppBillingFlow(it, orderId, activity)
        }
        if (result?.billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
            return null
        }
        if (result.purchasesList.isEmpty()) return null
        // Only the first purchase in the result is used.
        return result.purchasesList.firstOrNull()
    }

    private suspend fun queryInAppProductFromGP(res: ProductInAppListRes?): List<OneTimePd> {
        if (res == null) return emptyList()
        val list = res.list ?: return emptyList()
        val productIdList = list.map { it.product_id }
        if (productIdList.isEmpty()) return emptyList()

        // 向google play查询一次性商品详情
        val oneTimeList = suspendCoroutine<List<ProductDetails>?> { cont ->
            if (productIdList.isEmpty()) {
                cont.resume(emptyList())
            } else {
                val productList = productIdList.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList.toList())
                    .build()
                // If the first lambda runs, it resumes with null, which leads to an empty list
                // below.
                BillingManager.runWithBillingClient({ cont.resume(null) }) {
                    // The billing result code is not checked; whatever details list arrives is
                    // cached and returned.
                    queryProductDetailsAsync(params) { _, productDetailsList ->
                        // Cached for doInAppLaunchFlow, which starts the purchase from these details.
                        BillingManager.updateCachedDetails(productDetailsList)
                        cont.resume(productDetailsList)
                    }
                }
            }
        }
        // Example: server ids [a, b, c] with Play details for a and c gives [a, c] in server
        // order. Each item is the server object, updated in place.
        val rechargeCenterList = mutableListOf<OneTimePd>()
        for (oneTimePd in list) {
            val item = oneTimeList?.firstOrNull { oneTimePd.product_id == it.productId } ?: continue
            // When consume_product is null, the item is still added, without a name or price.
            oneTimePd.consume_product?.name = item.name
            oneTimePd.consume_product?.formattedPrice = item.oneTimePurchaseOfferDetails?.formattedPrice
            rechargeCenterList.add(oneTimePd)
        }
        return rechargeCenterList
    }
}
