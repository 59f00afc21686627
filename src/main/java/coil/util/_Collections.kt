/*
 * Only forwards to the top-level declarations in this package, so there is a single copy of each
 * value. Setting internalCtx or smartNode here changes what every caller of the top-level property
 * reads.
 */
package coil.util

import android.content.Context
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.net.BaseResponse

/**
 * Static faces of the app-context helpers in AppContexts.kt, for the callers that name this class.
 */
open class _Collections(val value: Int = 0) {
    companion object {
        @JvmStatic
        fun getAppContext(): Context = coil.util.getAppContext()

        /**
         * The JVM getter name matches the top-level property's, so Java callers see the same
         * method name on both.
         */
        val appContext: Context
            @JvmName("appContextValue") get() = coil.util.appContext

        /**
         * There is no backing field; every read and write goes straight to the top-level variable.
         */
        var internalCtx: Context?
            get() = coil.util.internalCtx
            set(value) {
                coil.util.internalCtx = value
            }

        var smartNode: VpnNode?
            get() = coil.util.smartNode
            set(value) {
                coil.util.smartNode = value
            }

        @JvmStatic
        fun toLocalDateMin(time: Long): String = time.toLocalDateMin()

        suspend fun <T> runNetCatching(showToast: Boolean, block: suspend () -> BaseResponse<T>): BaseResponse<T> =
            coil.util.runNetCatching(showToast, block)
    }
}
