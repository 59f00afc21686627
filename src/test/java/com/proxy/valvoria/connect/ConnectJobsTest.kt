/*
 * Drives the Home screen through ConnectDriver over nodes 1, 2 and 3, each paired with the service
 * class it should start: OpenVPNService, GoBackend.VpnService and TunService. For each node it
 * checks that the status text passes through Connecting, Connected and Ready. It also checks the
 * foreground notification, the IP text, the duration counter and the server's connect, heartbeat
 * and disconnect log entries, then waits for the service to stop before moving to the next node.
 * Only node 1 meets the consent prompt, because the prepare result is cleared once consent is
 * granted.
 */
package com.proxy.valvoria.connect

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import com.github.kr328.clash.service.TunService
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.report.ReportDataActivity
import com.wireguard.android.backend.GoBackend
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import testsupport.ConnectDriver
import testsupport.StartedServices

/**
 * The Home tab's connect job on a free node of each protocol: the consent, Connecting, Connected
 * with a counting duration, the server's connect and heartbeat, then Disconnected and its call.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectJobsTest {

    @Test
    fun connectsAndDisconnectsOnEachProtocolFromTheHomeButton() = with(ConnectDriver()) {
        // A non-null prepare intent makes the first connect ask for VPN consent.
        ShadowVpnService.setPrepareResult(Intent(VpnService.SERVICE_INTERFACE))
        val home = launch()
        val status = home.binding.tvStatus
        assertEquals(app.getString(R.string.home_vpn_status_ready_tip), status.text)
        for ((id, service) in listOf(1 to OpenVPNService::class.java, 2 to GoBackend.VpnService::class.java, 3 to TunService::class.java)) {
            select(id)
            // Remembering the log size limits each log lookup to entries written after this node's
            // tap.
            val logStart = server.log().size
            home.binding.ivConnect.performClick()
            if (id == 1) {
                // Refused consent connects nothing; once granted, it is not asked again.
                consent(home.requireActivity(), Activity.RESULT_CANCELED)
                pump(300)
                assertEquals(VpnState.Disconnected, state())
                // The 1000 ms pump clears the connect button's debounce before the second tap.
                pump(1000)
                home.binding.ivConnect.performClick()
                consent(home.requireActivity(), Activity.RESULT_OK)
                // With the prepare result cleared, later nodes connect without the consent step.
                ShadowVpnService.setPrepareResult(null)
            } else if (id == 2) {
                // A tap while connecting is ignored.
                val end = System.currentTimeMillis() + 5_000
                // Spins for up to 5 s until the state is Connecting, so that the next tap lands
                // while a connect is under way.
                while (state() != VpnState.Connecting && System.currentTimeMillis() < end) Thread.yield()
                home.binding.clConnectState.performClick()
            }
            until("Connecting on node $id") { status.text == app.getString(R.string.home_vpn_status_connecting_tip) }
            until("Connected on node $id") { status.text == app.getString(R.string.home_vpn_status_connected_tip) }
            assertNotNull(shadowOf(StartedServices.get(service)!!).lastForegroundNotification)
            assertEquals("IP:127.0.0.1", home.binding.tvIp.text.toString())
            // A plain string comparison works because the duration is zero-padded HH:MM:SS, so
            // later times sort after "00:00:02".
            until("the duration to count") { home.binding.tvDuration.text.toString() >= "00:00:02" }
            until("a heartbeat on node $id") { log(logStart, "POST /api/v2/node/heartbeat -> 200 10000").isNotEmpty() }
            // There is exactly one connect call per node, so the ignored tap on node 2 must not
            // add a second one.
            assertEquals(1, log(logStart, "POST /api/v2/node/connect").size)

            home.binding.ivConnect.performClick()
            until("Disconnected on node $id") { status.text == app.getString(R.string.home_vpn_status_ready_tip) }
            until("the disconnect call on node $id") { log(logStart, "ended: disconnect").isNotEmpty() }
            until("the service of node $id to stop") { StartedServices.get(service) == null }
            // The pause clears the button's debounce before the next node's tap.
            pump(1000)
        }
        // Sessions this short open no report.
        assertTrue(controllers.none { it.get() is ReportDataActivity })
    }
}
