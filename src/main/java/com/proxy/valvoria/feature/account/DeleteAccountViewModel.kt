package com.proxy.valvoria.feature.account

import androidx.lifecycle.MutableLiveData
import coil.util.launch
import com.jalnedor.common.data.bean.DeleteAccountReq
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.log.LogRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(val repository: LogRepository) : BaseViewModel() {
    val deleteLiveData = MutableLiveData<Boolean>()
    var email = ""
    var password = ""
    /**
     * Sends the email and password the activity set just before. Only success posts true, and a
     * failure posts nothing here; the loading shown for the request ends either way.
     */
    fun deleteAccount() {
        launch(block = {
            showLoading()
            val req = DeleteAccountReq(email, password, "")
            repository.apiService.deleteAccount(req)
        }, onSuccess = {
            deleteLiveData.postValue(true)
        }, onComplete = {
            hideLoading()
        })
    }
}
