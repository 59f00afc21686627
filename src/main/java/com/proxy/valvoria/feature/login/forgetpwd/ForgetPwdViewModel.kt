package com.proxy.valvoria.feature.login.forgetpwd

import com.jalnedor.common.data.bean.ChangePwdReq
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.log.LogRepository
import kotlinx.coroutines.CoroutineScope

class ForgetPwdViewModel(val repository: LogRepository) : BaseViewModel() {
    /**
     * Read when the returned block runs, not when changePwd is called, so assign it first.
     */
    var email: String = ""

    // Shows loading, then sends the new password for the current email
    fun changePwd(pwd: String): suspend CoroutineScope.() -> Any? = {
        showLoading()
        repository.apiService.changePwd(
            ChangePwdReq(email, pwd)
        )
    }
}
