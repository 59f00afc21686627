/*
 * A suspend block that, when run, passes its stored response to ApiExceptionHandler.showToast and
 * ignores the scope.
 */
package com.jalnedor.common.net

import kotlinx.coroutines.CoroutineScope

internal class ShowToastBlock(private val rep: BaseResponse<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ApiExceptionHandler.showToast(rep)
    }
}
