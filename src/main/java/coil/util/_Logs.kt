package coil.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnedor.common.cache.CommonCache

/**
 * Window, fragment, broadcast and routing helpers; the log repository extends it.
 */
open class _Logs {
    companion object {
        /**
         * The Clash rules used when no URL list applies: the servers and this app go direct,
         * everything else through the proxy.
         */
        @JvmStatic
        fun appendDefaultRules(builder: StringBuilder) {
            builder.append("\n")
            builder.append("rules:\n")
            for (hostname in CommonCache.totalNodeIp) {
                builder.append("  - IP-CIDR,${hostname}/32,Direct\n")
            }
            builder.append("  - PROCESS-NAME,${getAppContext().packageName},Direct\n")
                .append("  - MATCH,Proxy\n")
        }

        @JvmStatic
        fun setStatusBarLightMode(activity: Activity) = activity.setStatusBarLightMode()

        @JvmStatic
        fun setStatusBarColor(color: Int, fakeStatusBar: View) = coil.util.setStatusBarColor(color, fakeStatusBar)

        @JvmStatic
        fun switchFragment(manager: FragmentManager, containerId: Int, fragment: Fragment): String =
            manager.switchFragment(containerId, fragment)

        /** Sends [intent] to this app's own receivers only. */
        @JvmStatic
        fun sendBroadcastSelf(context: Context, intent: Intent) {
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        @JvmStatic
        fun areNotificationsEnabled(): Boolean = coil.util.areNotificationsEnabled()
    }
}

/** Dark status-bar icons, for light screens. */
fun Activity.setStatusBarLightMode(activity: Activity = this) {
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
}

/**
 * Paints [fakeStatusBar], the view that stands under the status bar, in [color] at the bar's height.
 */
fun setStatusBarColor(color: Int, fakeStatusBar: View) {
    val res = fakeStatusBar.resources
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    fakeStatusBar.setBackgroundColor(color)
    if (id > 0) {
        fakeStatusBar.layoutParams = fakeStatusBar.layoutParams?.apply { height = res.getDimensionPixelSize(id) }
    }
}

/**
 * Shows [fragment] in [containerId], tagged with its class name, over what was there: the pages
 * already there stay added but hidden (pop() shows the previous one again, Home's tabs keep their
 * views).
 */
fun FragmentManager.switchFragment(containerId: Int, fragment: Fragment): String {
    val tag = fragment.javaClass.name
    val transaction = beginTransaction()
    fragments.filter { it.id == containerId && it !== fragment }.forEach { transaction.hide(it) }
    if (fragment.isAdded) transaction.show(fragment) else transaction.add(containerId, fragment, tag)
    transaction.commitAllowingStateLoss()
    return tag
}

fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
