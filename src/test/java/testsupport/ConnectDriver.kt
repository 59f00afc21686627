package testsupport

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.util.NodesManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer
import java.time.Duration

/**
 * Drives the app for the connect jobs as a person would: started from the launcher (or an intent
 * the app hands out), with the main looper's clock following real time, the services and
 * activities the app starts run, and the stand-in server fresh. The person has seen the guide and
 * allowed the app's VPN before, unless a test says otherwise.
 *
 * The app keeps state in statics that a second launch in the same JVM would find stale, so each
 * test class that uses this runs one launch-driven test.
 */
class ConnectDriver {
    val app = RuntimeEnvironment.getApplication()
    val server: StubServer = TestServer.fresh()
    val controllers = ArrayList<ActivityController<out Activity>>()
    private var lastPump = System.currentTimeMillis()

    init {
        getGlobalKV().putBoolean("key_is_first_install", false)
        ShadowVpnService.setPrepareResult(null)
    }

    /** Lets about [ms] pass; with [clock] false the main looper runs what is due but its clock stands. */
    fun pump(ms: Long = 0, clock: Boolean = true) {
        val end = System.currentTimeMillis() + ms
        do {
            val now = System.currentTimeMillis()
            val looper = shadowOf(Looper.getMainLooper())
            if (clock) looper.idleFor(Duration.ofMillis((now - lastPump).coerceAtLeast(1))) else looper.idle()
            lastPump = now
            StartedServices.deliver()
            val next = shadowOf(app).nextStartedActivity ?: controllers.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
            if (next?.component?.packageName == app.packageName) start(next)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun until(what: String, ms: Long = 10_000, clock: Boolean = true, condition: () -> Boolean) =
        waitUntil(what, ms, { pump(0, clock) }, ::state, condition)

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()
    }

    fun top(): Activity = controllers.last { !it.get().isFinishing }.get()

    /** Closes every screen, as leaving the app does. */
    fun closeAll() {
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        controllers.clear()
    }

    /** From the launcher to Home, with the node list loaded and a node selected. */
    fun launch(): HomeFragment {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        until("Home") { top() is HomeActivity }
        until("the node list") { CommonCache.totalList != null && NodesManager.selectedVpnNode != null }
        return home()
    }

    fun home(): HomeFragment =
        (top() as HomeActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Chooses the node with this id, and its protocol, as the node list and protocol screen do. */
    fun select(id: Int) {
        val node = CommonCache.totalList!!.first { it.app_node_id == id }
        if (NodesManager.selectedProtocol != node.protocols!!.toInt()) {
            NodesManager.selectedProtocol = node.protocols!!.toInt()
            // The lists and the selection follow the new protocol first.
            pump(300)
        }
        NodesManager.selectedVpnNode = node
        until("node $id selected") { CommonCache.getSelectedVpnNode()?.app_node_id == id }
    }

    /** Answers the system's VPN consent screen that [activity] opened. */
    fun consent(activity: Activity, result: Int) {
        val shadow = shadowOf(activity)
        var request: ShadowActivity.IntentForResult? = null
        until("the consent screen") {
            request = shadow.nextStartedActivityForResult
            request?.intent?.action == VpnService.SERVICE_INTERFACE
        }
        shadow.receiveResult(request!!.intent, result, null)
    }

    fun state(): VpnState = VpnClientEngine.getCurVpnStatus().event

    /** The server's log lines from [from] on that contain [what]. */
    fun log(from: Int, what: String) = server.log().drop(from).filter { it.contains(what) }
}
