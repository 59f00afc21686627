package com.proxy.valvoria.connect

import com.jalnedor.common.vpn.DurationData
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.feature.home.report.ReportDataActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ConnectDriver

/**
 * The connection report after a user ends a session of at least the configured minutes (the
 * server's config: 10).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectReportTest {

    @Test
    fun aLongSessionEndedByTheUserOpensItsReport() = with(ConnectDriver()) {
        val home = launch()
        select(1)
        home.binding.ivConnect.performClick()
        until("Connected") { state() == VpnState.Connected }
        until("the first ping") { com.jalnedor.common.cache.globalKV.getInt("report_data_ping", 99999) < 99999 }
        // Stands in for ten minutes of the engine's ticks; the clock stands so that no real tick follows.
        VpnClientEngine.emitDurationEvent(DurationData("00:10:05"))
        until("the duration", clock = false) { home.binding.tvDuration.text == "00:10:05" }
        home.binding.ivConnect.performClick()
        until("the report", clock = false) { top() is ReportDataActivity }
        val report = (top() as ReportDataActivity).binding
        assertEquals("00:10:05", report.tvDurShow.text.toString())
        assertEquals("USA-01", report.tvNodeName.text.toString())
        assertEquals("127.0.0.1", report.tvIp.text.toString())
        assertEquals("Open VPN", report.tvProtocol.text.toString())
        assertEquals("500MB", report.tvRemain.text.toString())
        assertEquals("ms", report.tvPing.text.toString().substringAfter(' '))
    }
}
