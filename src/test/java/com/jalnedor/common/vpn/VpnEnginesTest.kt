package com.jalnedor.common.vpn

import com.github.kr328.clash.common.Global
import com.github.kr328.clash.service.TunService
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.utils.gson.GsonUtil
import com.proxy.valvoria.clash.remote.Remote
import com.wireguard.android.backend.GoBackend
import de.blinkt.openvpn.core.OpenVPNService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.StartedServices
import testsupport.TestServer

/**
 * Connect and disconnect through VpnClientEngine for each engine: the server's config goes
 * through the client into the engine stand-in, which reports back through the app's listener.
 */
@RunWith(RobolectricTestRunner::class)
class VpnEnginesTest {

    private fun until(timeoutMs: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            StartedServices.deliver()
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun state() = VpnClientEngine.getCurVpnStatus().event

    @Test
    fun eachEngineConnectsSendsHeartbeatsAndDisconnects() {
        val server = TestServer.fresh()
        Global.init(RuntimeEnvironment.getApplication())
        runBlocking { Remote.launch() }
        AccountManager.instance.getGuestUserIfNeedSync()
        val nodes = runBlocking { ApiManager.getInstance.singleApiService.getVpnNodeList() }.data!!.nodes!!

        for ((nodeId, service) in listOf(1 to OpenVPNService::class.java, 2 to GoBackend.VpnService::class.java, 3 to TunService::class.java)) {
            val node: VpnNode = nodes.first { it.app_node_id == nodeId }
            getGlobalKV().putString("key_vpn_node_selected", GsonUtil.toJson(node))
            val logStart = server.log().size

            with(VpnClientEngine) { CoroutineScope(Dispatchers.Default).connectNode(node) }
            until(10_000, "Connected on node $nodeId") { state() == VpnState.Connected }
            assertNotNull(shadowOf(StartedServices.get(service)!!).lastForegroundNotification)
            until(8_000, "a heartbeat on node $nodeId") {
                server.log().drop(logStart).any { it.startsWith("POST /api/v2/node/heartbeat -> 200") }
            }

            VpnClientEngine.disconnect()
            until(5_000, "Disconnected on node $nodeId") { state() == VpnState.Disconnected }
            until(5_000, "the service of node $nodeId to stop") { StartedServices.get(service) == null }
            until(5_000, "the disconnect call on node $nodeId") {
                server.log().drop(logStart).any { it.endsWith("ended: disconnect") }
            }
            assertNull(VpnClientEngine.getCurVpnStatus().data)
        }
    }
}
