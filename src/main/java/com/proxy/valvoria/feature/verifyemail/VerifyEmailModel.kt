package com.proxy.valvoria.feature.verifyemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil.util.launch
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.log.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class VerifyEmailModel @Inject constructor(val repository: LogRepository) : BaseViewModel() {
    val liveDataVerify = MutableLiveData<Boolean>()
    /**
     * 1 is the only value for which a verified result caches the login and logs the register
     * event.
     */
    var operationType = 1
    var verifyToken = ""
    val sendEmailData by lazy { SendEmailReq() }
    val maxDuration = 5 * 60 * 1000L //5 minutes
    val interval = 5 * 1000L //5 seconds
    fun sendEmail(finally: () -> Unit) {
        launch(resultState = {
            showLoading()
            sendEmailData.operation_type = operationType
            repository.apiService.sendEmail(sendEmailData)
        }, finally = {
            finally()
        }, onSuccess = {
            verifyToken = it
            if (verifyToken.isNotEmpty()){
                waitVerify()
            }
        })
    }

    // Polls the server until the e-mail is verified or maxDuration has passed
    private fun waitVerify() {
        // viewModelScope is cancelled when the ViewModel is cleared, which ends the isActive loop
        // early.
        viewModelScope.launch {
            waitVerify(this@VerifyEmailModel)
        }
    }
}
