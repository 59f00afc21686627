package coil.util

import android.content.Context
import com.jalnedor.common.CommonGlobal
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.net.ApiExceptionHandler
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.net.ShowToastBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A context built for the app's chosen language (AppStatusMonitor sets it); null until then.
 */
var internalCtx: Context? = null

/**
 * The app's context: the language context once it is set, else the Application.
 */
val appContext: Context
    @JvmName("appContextValue") get() = internalCtx ?: CommonGlobal.application_

fun getAppContext(): Context = appContext

/**
 * The node list's smart node, built once by NodesManager and reused across refreshes.
 */
var smartNode: VpnNode? = null

/**
 * A time in milliseconds as local date and time to the minute.
 */
fun Long.toLocalDateMin(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(this))

/**
 * Runs a request; an exception becomes the error response of ApiExceptionHandler, whose message
 * is shown when [showToast] is set and the call failed.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> runNetCatching(showToast: Boolean, block: suspend () -> BaseResponse<T>): BaseResponse<T> {
    val response = try {
        block()
    } catch (e: Throwable) {
        ApiExceptionHandler.exceptionTransformResponse(e) as BaseResponse<T>
    }
    if (showToast && !response.isSuccess()) {
        withContext(Dispatchers.Main) { ShowToastBlock(response).invoke(this) }
    }
    return response
}
