package com.proxy.valvoria.feature.product.purchase

import androidx.lifecycle.MutableLiveData

import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.feature.product.ProductListRepository

class PurchaseViewModel(val repository: ProductListRepository) : BaseViewModel() {
    val subOrderIdLiveData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Receives the server order id after a confirmed purchase, or an empty string when the
     * response has none.
     */
    val confirmOrderIdListLiveData: MutableLiveData<String> = MutableLiveData<String>()
}
