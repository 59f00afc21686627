/*
 * Holds the repository used for the upgrade request and the LiveData that carries its result to
 * the activity.
 */
package com.proxy.valvoria.feature.home.checkupdate

import androidx.lifecycle.MutableLiveData
import com.jalnedor.common.data.bean.UpGradeInfo
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.feature.product.ProductListRepository

class CheckUpdateViewModel (val repository : ProductListRepository): BaseViewModel() {
    val updateData = MutableLiveData<UpGradeInfo>()
}
