/*
 * Turns a failed API call's throwable into a BaseResponse carrying an error code and optional
 * message, and later turns such a response into a toast. exceptionTransformResponse maps each
 * exception type to a code, reports most of them to Crashlytics and logs the result; showToast
 * reads error and error_code, shows a message and marks the response processed. Codes -1 to -4 are
 * set here for non-HTTP failures, while HTTP failures keep the server or status code.
 */
package com.jalnedor.common.net

import coil.util._Collections
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.utils.expand.toastError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal object ApiExceptionHandler {

    fun exceptionTransformResponse(e: Throwable): BaseResponse<Any> {
        // errorMsg stays null for timeouts and the catch-all case, so showToast falls back to a
        // code-based message for them.
        var errorCode: Int
        var errorMsg: String? = null
        var any: Any? = null
        when (e) {
            //网络超时
            is SocketTimeoutException -> {
                errorCode = -2
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Api SocketTimeoutException", e))
            }
            //无网络或其他网络异常
            is UnknownHostException -> {
                errorCode = -3
                errorMsg = _Collections.getAppContext().getString(R.string.network_error)
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Api UnknownHostException", e))
            }
            // 服务器自定义错误
            is HttpResponseException -> {
                FirebaseCrashlytics.getInstance().setCustomKey("error_code", e.code)
                errorCode = e.code
                errorMsg = _Collections.getAppContext().getString(R.string.network_http_exception)
                any = e.any
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Api HttpResponseException", e))
            }
            // 标准Http错误
            is HttpException -> {
                errorCode = e.code()
                // A 401 gets an empty message so showToast stays silent: the empty error skips its
                // first branch and the 401 case does nothing.
                errorMsg = if (errorCode == 401) {
                    ""
                } else {
                    _Collections.getAppContext().getString(R.string.network_http_exception)
                }
                FirebaseCrashlytics.getInstance().recordException(Exception("Api HttpException", e))
            }
            // 链接取消异常
            is CancellationException -> {
                errorCode = -4
                errorMsg = e.message
            }
            // 其他异常
            else -> {
                errorCode = -1
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Api OtherException", e))
            }
        }

        // The payload carried by a HttpResponseException becomes data; for every other type data
        // stays null.
        return BaseResponse<Any>(errorCode, null, errorMsg).apply {
            any?.let {
                data = it
            }
        }.also {
            VpnLog.e("Https", errorMsg, e)
        }
    }

    fun showToast(response: BaseResponse<*>) {
        // A non-empty error wins over the code, so a HttpResponseException shows its
        // http-exception text, while a timeout (code -2, null error) reaches the code branch and
        // shows network_error.
        val error = response.error ?: ""
        if (error.isNotEmpty()) {
            toastError(error)
            // isProcessed is set on every branch that shows a toast; a 401 with an empty error
            // leaves it unchanged.
            response.isProcessed = true
            return
        }
        when (response.error_code) {
            401 -> {
                // 无需处理
            }

            else -> {
                // 0 means no specific string, so every code other than -2, -3 and 401 gets the
                // generic http-exception message; for example -1 shows that text.
                val res = when (response.error_code) {
                    -2, -3 -> R.string.network_error
                    else -> 0
                }
                if (res == 0) {
                    toastError(_Collections.getAppContext().getString(R.string.network_http_exception))
                    response.isProcessed = true
                } else {
                    toastError(res)
                    response.isProcessed = true
                }
            }
        }
    }

}
