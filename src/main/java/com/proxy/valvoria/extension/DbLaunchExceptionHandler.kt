/*
 * Coroutine context element that handles uncaught coroutine failures by logging the throwable
 * under the dbLaunch tag and then passing it to onError.
 */
package com.proxy.valvoria.extension

import androidx.lifecycle.ViewModel
import com.jalnedor.common.log.VpnLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DbLaunchExceptionHandler(
    model: ViewModel,
    private val onError: (Throwable) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        VpnLog.e("dbLaunch", "", exception)
        onError(exception)
    }
}
