package com.proxy.valvoria.feature.verifyemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil.util.launch
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.log.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VerifyEmailModel @Inject constructor(val repository: LogRepository) : BaseViewModel() {
    val liveDataVerify = MutableLiveData<Boolean>()
    /**
     * 1 is the only value for which a verified result caches the login and logs the register
     * event.
     */
    var operationType = 1
    /** The server's verify_token from sendEmail, sent back with every waitVerify poll. */
    var verifyToken: String? = ""
    val sendEmailData by lazy { SendEmailReq() }
    val maxDuration = 5 * 60 * 1000L //5 minutes
    val interval = 5 * 1000L //5 seconds

    /** Values the screens of one verification flow hand each other, under the keys of VM. */
    private val values = HashMap<String, Any?>()

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }

    operator fun get(key: String): Any? = values[key]

    /**
     * Sends the verification mail for operationType. Only on success is the token kept and
     * [finally] called; the screen that then waits starts waitVerify itself.
     */
    fun sendEmail(finally: () -> Unit) {
        launch(resultState = {
            showLoading()
            sendEmailData.operation_type = operationType
            repository.apiService.sendEmail(sendEmailData)
        }, finally = {
            hideLoading()
        }, onSuccess = {
            verifyToken = it?.verify_token
            finally()
        })
    }

    // Polls the server until the e-mail is verified or maxDuration has passed
    fun waitVerify(): Job {
        // viewModelScope is cancelled when the ViewModel is cleared, which ends the isActive loop
        // early.
        return viewModelScope.launch {
            waitVerify(this@VerifyEmailModel)
        }
    }
}
