package coil.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnedor.common.net.BaseResponse
import com.proxy.valvoria.extension.DbLaunchExceptionHandler
import com.proxy.valvoria.extension.LaunchExceptionHandler
import com.proxy.valvoria.extension.dbLaunchBlock
import com.proxy.valvoria.extension.launchBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the request [block] in the ViewModel's scope: a successful response goes to [onSuccess], a
 * failed one or an exception (as its error response) to [onError], with the error shown when
 * [showExceptionPrompt] is set; [onComplete] runs last in every case.
 */
fun <T> ViewModel.launch(
    block: suspend CoroutineScope.() -> BaseResponse<T>,
    onSuccess: (BaseResponse<T>) -> Unit = {},
    onError: (BaseResponse<T>) -> Unit = {},
    onComplete: () -> Unit = {},
    showExceptionPrompt: Boolean = true
): Job = viewModelScope.launch(LaunchExceptionHandler(this, showExceptionPrompt, onError)) {
    launchBlock(block, onSuccess, showExceptionPrompt, onError, onComplete)
}

/**
 * The same request run, for callers that take only the response's data on success.
 */
fun <T> ViewModel.launch(
    resultState: suspend CoroutineScope.() -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    finally: () -> Unit = {}
): Job = launch(resultState, onSuccess = { response -> response.data?.let(onSuccess) }, onComplete = finally)

/**
 * Runs a database [block] on the IO dispatcher in the ViewModel's scope; an exception is logged
 * and given to [onError], and [onComplete] runs last in every case.
 */
fun ViewModel.dbLaunch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
): Job = viewModelScope.launch(Dispatchers.IO + DbLaunchExceptionHandler(this, onError)) {
    dbLaunchBlock(block, onComplete)
}
