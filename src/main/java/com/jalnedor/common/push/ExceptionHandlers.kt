package com.jalnedor.common.push

import com.jalnedor.common.log.VpnLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs a failure of BaseVpnService's traffic sampling loop, which then ends; the service goes on.
 */
class FLogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        VpnLog.e("FLog", "traffic sampling failed", exception)
    }
}

/**
 * Logs a failure of the service's heartbeat loop under the service's name, so the failure does not
 * crash the service.
 */
class RealImageLoaderExceptionHandler(
    private val service: BaseVpnService
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        VpnLog.e(service.javaClass.simpleName, "heartbeat failed", exception)
    }
}
