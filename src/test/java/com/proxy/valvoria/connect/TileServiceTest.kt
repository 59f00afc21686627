/*
 * Launches the app once and closes it, then builds ValvoRiaTileService with Robolectric and reads
 * its qsTile for state and label. A tap with a consent intent pending leaves the VPN Disconnected.
 * Once consent is cleared, taps switch between Connected and Disconnected, and the tile follows
 * each change.
 */
package com.proxy.valvoria.connect

import android.content.Intent
import android.service.quicksettings.Tile
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.tile.ValvoRiaTileService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowVpnService
import testsupport.ConnectDriver

/**
 * The Quick Settings tile shows the VPN state and toggles it; without consent a tap connects
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class TileServiceTest {

    @Test
    fun theTileShowsTheStateAndToggles() = with(ConnectDriver()) {
        launch()
        closeAll()
        val tile = Robolectric.buildService(ValvoRiaTileService::class.java).create().get()
        // The system hands the service its tile before it starts listening.
        val qsTile = tile.qsTile
        tile.onStartListening()
        // A wait ends only when both the tile state and its label match.
        fun shows(state: Int, label: Int) = qsTile.state == state && qsTile.label == app.getString(label)
        until("the tile to show Connect") { shows(Tile.STATE_INACTIVE, R.string.fast_tile_inactive_connect) }

        // With a prepare intent pending there is no consent yet, so the tap must connect nothing.
        ShadowVpnService.setPrepareResult(Intent())
        tile.onClick()
        pump(1000)
        assertEquals(VpnState.Disconnected, state())
        ShadowVpnService.setPrepareResult(null)

        // With the prepare result cleared, the same tap now connects.
        tile.onClick()
        until("the tile to show Connected") { shows(Tile.STATE_ACTIVE, R.string.fast_tile_active_connected) }
        assertEquals(VpnState.Connected, state())
        tile.onClick()
        until("the tile to show Connect again") { shows(Tile.STATE_INACTIVE, R.string.fast_tile_inactive_connect) }
        assertEquals(VpnState.Disconnected, state())
    }
}
