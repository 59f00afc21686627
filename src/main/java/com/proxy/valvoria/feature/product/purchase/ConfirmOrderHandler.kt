/*
 * Confirms a finished Play Billing purchase with the server, then completes it with Google Play
 * and logs AppsFlyer events. The server call runs inside runNetCatching, and nothing else happens
 * if it fails. On success, a subscription is acknowledged when not yet acknowledged, and any other
 * product type is consumed. After that, PreferenceSettings.refreshImmediately is called and the
 * server order id is posted to the view model.
 */
package com.proxy.valvoria.feature.product.purchase

import coil.util._Collections

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.jalnedor.common.cache.PreferenceSettings
import com.proxy.valvoria.billing.BillingManager

suspend fun confirmOrderHandler(
    isShowLoading: Boolean,
    model: PurchaseViewModel,
    payType: String,
    purchase: Purchase
) {

    if (isShowLoading) {
        model.showLoading()
    }
    val response = _Collections.runNetCatching(true) {
        confirmOrderNetCall(purchase, model)
    }
    // The dialog is hidden even when isShowLoading is false, and before the success check, so a
    // failed confirmation also clears it.
    model.hideLoading()
    // On failure the purchase is neither acknowledged nor consumed, and no order id is posted.
    if (response.isSuccess) {
        if (payType == BillingClient.ProductType.SUBS) {
            BillingManager.run {
                //订阅购买的商品,必须要调用BillingClient.acknowledgePurchase进行确认
                if (!purchase.isAcknowledged) {
                    runWithBillingClient(null) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // The empty callback drops the acknowledge result.
                        acknowledgePurchase(params) {}
                    }
                }
                // runCatching stops an exception while reading the response or logging events from
                // skipping the refresh and order-id post below.
                runCatching {
                    var subscription = response.data?.subscription

                    //订阅成功
                    subscription?.apply {
                        // A trial logs only subscription_success, and a first subscription logs
                        // pay_success then subscription_success. A null flag counts as not true,
                        // so when neither flag is true nothing is logged.
                        if (trialing == true) {//试用
                            val data = HashMap<String, Any>().apply {
                                // Missing fields are sent as empty strings because the map's
                                // values must be non-null.
                                put("Membership_type", membership_type ?: "")
                            }
                            AppsFlyerLib.getInstance()
                                .logEvent(_Collections.getAppContext(), "subscription_success", data)

                        } else if (first_subscribe == true) {
                            val data = HashMap<String, Any>().apply {
                                put("dollars", dollars ?: "")
                                put("Membership_type", membership_type ?: "")
                                put("payment_state", payment_state ?: "")
                            }
                            AppsFlyerLib.getInstance()
                                .logEvent(_Collections.getAppContext(), "pay_success", data)
                            val data2 = HashMap<String, Any>().apply {
                                put("Membership_type", membership_type ?: "")
                            }
                            AppsFlyerLib.getInstance()
                                .logEvent(_Collections.getAppContext(), "subscription_success", data2)
                        }
                    }
                }
            }
        } else {
            BillingManager.run {
                // Every non-subscription product is consumed so it can be bought again, and the
                // consume result is ignored.
                runWithBillingClient(null) {
                    val params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    consumeAsync(params) { _, _ -> }
                }
                runCatching {
                    response.data?.data_package_purchase?.apply {
                        val data = HashMap<String, Any>().apply {
                            put("dollars", dollars ?: "")
                            put("data_package", data_package ?: "")
                        }
                        AppsFlyerLib.getInstance()
                            .logEvent(_Collections.getAppContext(), "data_package_purchase", data)
                    }
                }

            }
        }

        PreferenceSettings.refreshImmediately()

        // An empty string is posted when the response has no order id, so observers get a value
        // after every successful confirmation.
        model.confirmOrderIdListLiveData.postValue(response.data?.order_id ?: "")

    }
}
