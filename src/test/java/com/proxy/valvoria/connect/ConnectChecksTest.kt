package com.proxy.valvoria.connect

import android.widget.TextView
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.data.bean.HeartBeat
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterActivity
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.util.NodesManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.ConnectDriver

/**
 * The checks before a connection (checkIfConnect) for a guest, and the cuts the user-info poll
 * makes while connected.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectChecksTest {

    @Test
    fun refusedConnectionsOpenTheirPagesAndAnEndedTrialShowsItsDialogAndMessage() = with(ConnectDriver()) {
        val home = launch()
        // A VIP node for a guest: the product list.
        select(4)
        home.binding.ivConnect.performClick()
        until("the product list") { top() is ProductListActivity }
        assertEquals("homepage", top().intent.getStringExtra("from_page"))
        top().finish()

        // A trial node connects while trial time is left; once it is spent the tunnel is cut and the dialog shows.
        select(7)
        pump(1000)
        home.binding.ivConnect.performClick()
        until("Connected on the trial node") { state() == VpnState.Connected }
        // Stands in for the hour of heartbeats that spends the guest's 60 trial minutes.
        val params = CommonCache.getConnectedVpnParams()!!
        repeat(21) {
            server.advanceTime(175)
            runBlocking { runCatching { ApiManager.getInstance.singleApiService.heartBeat(HeartBeat(params.channel_type, params.vrs?.host, params.session_id, params.vrs?.account)) } }
        }
        until("the trial to be cut", 15_000) { state() == VpnState.Disconnected && ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_content_end_trail), dialog.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        dialog.dismiss()
        // The selection went back to the default node; the trial node again shows the trial's end.
        assertEquals(-1, NodesManager.selectedVpnNode!!.app_node_id)
        select(7)
        pump(1000)
        home.binding.ivConnect.performClick()
        until("the trial message") { home.binding.tvError.text == app.getString(R.string.vip_end_of_trial) }

        // A free node with the free data used up: the tunnel is cut, and the data wallet opens.
        select(1)
        pump(1000)
        home.binding.ivConnect.performClick()
        until("Connected on the free node") { state() == VpnState.Connected }
        server.addTraffic(CommonCache.getConnectedVpnParams()!!.session_id, 500L shl 20)
        until("the tunnel to be cut without data", 15_000) { state() == VpnState.Disconnected }
        pump(1000)
        home.binding.ivConnect.performClick()
        until("the data wallet") { top() is RechargeCenterActivity }
    }
}
