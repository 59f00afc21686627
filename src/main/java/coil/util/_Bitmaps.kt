package coil.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.jalnedor.common.livedata.LiveDataBusObserve

/**
 * Static helpers of the bindings, the request headers and the activity launches.
 */
class _Bitmaps {
    companion object {
        /**
         * The first view with [id] under one of [rootView]'s children (the root itself is not
         * matched), or null.
         */
        @JvmStatic
        fun findChildViewById(id: Int, rootView: View): View? {
            if (rootView !is ViewGroup) return null
            for (i in 0 until rootView.childCount) {
                val view = rootView.getChildAt(i).findViewById<View>(id)
                if (view != null) return view
            }
            return null
        }

        /** The platform's HTTP user agent. */
        @JvmStatic
        fun getUa(): String = System.getProperty("http.agent") ?: ""

        /** The gateway address of the active network's default route, or "" when there is none. */
        @JvmStatic
        fun getHostIP(context: Context): String = runCatching {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.getLinkProperties(cm.activeNetwork)?.routes
                ?.firstOrNull { it.isDefaultRoute && it.gateway != null }?.gateway?.hostAddress
        }.getOrNull() ?: ""

        @JvmStatic
        fun <T> observerNonSticky(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
            liveData.observerNonSticky(owner, observer)

        @JvmStatic
        fun launch(context: Context, cls: Class<*>, intent: Intent?) = context.launch(cls, intent)
    }
}

/**
 * Observes only the values set after this call: the value the LiveData already holds is skipped.
 */
fun <T> LiveData<T>.observerNonSticky(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner, LiveDataBusObserve(this, observer))

/**
 * Starts the activity [cls] with the extras of [intent]; a new task when this is no activity.
 */
fun Context.launch(cls: Class<*>, intent: Intent? = null) {
    val start = (intent ?: Intent()).setClass(this, cls)
    if (this !is Activity) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(start)
}
