package com.proxy.valvoria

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer
import testsupport.StartedServices
import testsupport.TestServer
import java.time.Duration

/**
 * The Home tab's connect job from start to end, and the surfaces around it: widgets, the Quick
 * Settings tile, the foreground notification and the connection report.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.fresh()
        getGlobalKV().putBoolean("key_is_first_install", false)
    }

    /** Lets [ms] pass on the main looper and real threads, running started services and activities. */
    private fun pump(ms: Long = 100, clock: Boolean = true) {
        val end = System.currentTimeMillis() + ms
        do {
            if (clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) else shadowOf(Looper.getMainLooper()).idle()
            StartedServices.deliver()
            val next = shadowOf(app).nextStartedActivity ?: controllers.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
            if (next?.component?.packageName == app.packageName) start(next)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun until(what: String, ms: Long = 10_000, clock: Boolean = true, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            pump(0, clock)
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()
    }

    private fun top(): Activity = controllers.last { !it.get().isFinishing }.get()

    /** From the launcher to Home, with the node list loaded. */
    private fun launch(): HomeFragment {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        until("Home") { top() is HomeActivity }
        return home()
    }

    private fun home(): HomeFragment {
        val activity = top() as HomeActivity
        until("the node list") { CommonCache.totalList != null }
        return activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /** Answers the system's VPN consent screen that [activity] opened. */
    private fun consent(activity: Activity, result: Int) {
        val shadow = shadowOf(activity)
        var request: ShadowActivity.IntentForResult? = null
        until("the consent screen") {
            request = shadow.nextStartedActivityForResult
            request?.intent?.action == VpnService.SERVICE_INTERFACE
        }
        shadow.receiveResult(request!!.intent, result, null)
    }

    private fun state() = VpnClientEngine.getCurVpnStatus().event

    @Test
    fun connectsAndDisconnectsOnEachProtocolFromTheHomeButton() {
        val consent = Intent(VpnService.SERVICE_INTERFACE).setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
        ShadowVpnService.setPrepareResult(consent)
        val home = launch()
        for (id in listOf(1, 2, 3)) {
            val node = CommonCache.totalList!!.first { it.app_node_id == id }
            NodesManager.selectedProtocol = node.protocols!!.toInt()
            NodesManager.selectedVpnNode = node
            until("node $id selected") { NodesManager.selectedVpnNode?.app_node_id == id }
            val logStart = server.log().size

            home.binding.ivConnect.performClick()
            consent(home.requireActivity(), Activity.RESULT_OK)
            until("Connecting on node $id") { home.binding.tvStatus.text == app.getString(R.string.home_vpn_status_connecting_tip) }
            until("Connected on node $id") { state() == VpnState.Connected }
            until("the duration to count") { home.binding.tvDuration.text.toString() >= "00:00:02" }
            until("a heartbeat on node $id") { server.log().drop(logStart).any { it.startsWith("POST /api/v2/node/heartbeat -> 200") } }

            home.binding.ivConnect.performClick()
            until("Disconnected on node $id") { state() == VpnState.Disconnected }
            until("the disconnect call on node $id") { server.log().drop(logStart).any { it.endsWith("ended: disconnect") } }
            pump(1000)
        }
    }
}
