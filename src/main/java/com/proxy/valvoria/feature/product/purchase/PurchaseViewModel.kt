package com.proxy.valvoria.feature.product.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import coil.util.runNetCatching
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.feature.product.ProductListRepository

import kotlinx.coroutines.launch

class PurchaseViewModel(val repository: ProductListRepository) : BaseViewModel() {
    val subOrderIdLiveData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Receives the server order id after a confirmed purchase, or an empty string when the
     * response has none.
     */
    val confirmOrderIdListLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Creates a server order for the base plan [thirdPartyId]; its id goes to subOrderIdLiveData.
     * A failed call shows its error and posts nothing.
     */
    fun createOrder(thirdPartyId: String) {
        viewModelScope.launch {
            val response = runNetCatching(true) { createOrderCall(this@PurchaseViewModel, thirdPartyId) }
            hideLoading()
            val orderId = response.data?.order_id
            if (response.isSuccess() && !orderId.isNullOrEmpty()) {
                subOrderIdLiveData.postValue(orderId)
            }
        }
    }

    /**
     * Confirms [purchase] of the product type [payType] with the server, then acknowledges or
     * consumes it.
     */
    fun confirmOrder(isShowLoading: Boolean, payType: String, purchase: Purchase) {
        viewModelScope.launch {
            confirmOrderHandler(isShowLoading, this@PurchaseViewModel, payType, purchase)
        }
    }

    /** The same, without the loading dialog, for purchases confirmed in the background. */
    fun confirmOrder(payType: String, purchase: Purchase) = confirmOrder(false, payType, purchase)
}
