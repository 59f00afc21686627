package com.proxy.valvoria.feature.login.forgetpwd

import coil.util.launch
import com.jalnedor.common.data.bean.ChangePwdReq
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.log.LogRepository

class ForgetPwdViewModel(val repository: LogRepository) : BaseViewModel() {
    /**
     * Read when the request is sent, so assign it first.
     */
    var email: String = ""

    // Shows loading, then sends the new password for the current email; onSuccess runs only when
    // the server accepts it
    fun changePwd(pwd: String, onSuccess: () -> Unit) {
        launch(block = {
            showLoading()
            repository.apiService.changePwd(
                ChangePwdReq(email, pwd)
            )
        }, onSuccess = {
            onSuccess()
        }, onComplete = {
            hideLoading()
        })
    }
}
