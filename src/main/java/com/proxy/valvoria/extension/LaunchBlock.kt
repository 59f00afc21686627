/*
 * Runs a suspending request and routes the returned BaseResponse: a successful one goes to
 * onSuccess, and a failed one goes to an optional toast, onError and an error log. onComplete runs
 * last in every case, but an exception thrown by block is not caught here and propagates to the
 * caller.
 */
package com.proxy.valvoria.extension

import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.net.ApiExceptionHandler
import com.jalnedor.common.net.BaseResponse
import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.launchBlock(
    block: suspend CoroutineScope.() -> BaseResponse<T>,
    onSuccess: (BaseResponse<T>) -> Unit,
    showExceptionPrompt: Boolean,
    onError: (BaseResponse<T>) -> Unit,
    onComplete: () -> Unit
) {
    try {
        val response = block()
        if (response.isSuccess()) {
            onSuccess(response)
        } else {
            // Only the toast depends on showExceptionPrompt; onError and the log run for every
            // failed response.
            if (showExceptionPrompt) {
                ApiExceptionHandler.showToast(response)
            }
            onError(response)
            
            // Log request errors using foundation logging
            VpnLog.e("Https", response.error)
        }
    } finally {
        onComplete()
    }
}
