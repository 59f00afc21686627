/*
 * Coroutine exception handler that turns an uncaught throwable into a BaseResponse through
 * ApiExceptionHandler, shows it as a toast when showExceptionPrompt is true, then passes it to
 * onError. launchBlock handles unsuccessful responses that block returns, while this handles
 * failures thrown inside the coroutine.
 */
package com.proxy.valvoria.extension

import androidx.lifecycle.ViewModel
import com.jalnedor.common.net.ApiExceptionHandler
import com.jalnedor.common.net.BaseResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LaunchExceptionHandler<T>(
    model: ViewModel,
    private val showExceptionPrompt: Boolean,
    private val onError: (BaseResponse<T>) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Because of type erasure, this cast does not check the converted response's type argument
        // against T.
        @Suppress("UNCHECKED_CAST")
        val errorResponse = ApiExceptionHandler.exceptionTransformResponse(exception) as BaseResponse<T>
        if (showExceptionPrompt) {
            ApiExceptionHandler.showToast(errorResponse)
        }
        onError(errorResponse)
    }
}
