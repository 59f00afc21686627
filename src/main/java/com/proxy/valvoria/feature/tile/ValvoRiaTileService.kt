/*
 * Quick Settings tile that shows and toggles the VPN connection. While listening, it collects
 * VpnClientEngine.statusVpn and maps each event to a tile state and label through updateTile. A
 * tap reads that shown state to disconnect, or to connect the node selected in NodesManager, and
 * opens HomeActivity when no node is selected. Removing the tile cancels the service's whole
 * coroutine scope.
 */
package com.proxy.valvoria.feature.tile

import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Process
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import androidx.annotation.StringRes
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.util.ConnectVpnNodesWrapper
import com.proxy.valvoria.util.NodesManager
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ValvoRiaTileService : TileService(),
    CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * Current status collection, replaced on each onStartListening and cancelled in
     * onStopListening.
     */
    private var listeningJob: Job? = null
    override fun onClick() {
        super.onClick()
        Process.myPid()
        val vpnNode = NodesManager.selectedVpnNode
        if (vpnNode != null) {
            val tileState = qsTile?.state
            // The shown state, set by updateTile from VPN events, picks the action; any other
            // state leaves the tap without effect.
            if (tileState == Tile.STATE_ACTIVE) {
                VpnClientEngine.disconnect()
            } else if (tileState == Tile.STATE_INACTIVE) {
                // prepare returns null only when VPN permission is already granted, so only then
                // does it connect.
                if (VpnService.prepare(this) == null) {
                    ConnectVpnNodesWrapper.tryConnectVpn(vpnNode)
                }
            }
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            // From Android 14 the activity opens through an immutable PendingIntent; older
            // versions start it directly, with FLAG_ACTIVITY_NEW_TASK since a service has no task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                startActivityAndCollapse(pendingIntent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        listeningJob = VpnClientEngine.statusVpn.onEach {
            // Only Connected makes the tile active; Disconnecting reuses the connecting label, and
            // any other event shows the no-node label.
            when (it.event) {
                VpnState.Connected -> updateTile(
                    Tile.STATE_ACTIVE, R.string.fast_tile_active_connected
                )

                VpnState.Connecting -> updateTile(
                    Tile.STATE_INACTIVE, R.string.fast_tile_unavailable_connecting
                )

                VpnState.Disconnected -> updateTile(
                    Tile.STATE_INACTIVE, R.string.fast_tile_inactive_connect
                )

                VpnState.Disconnecting -> updateTile(
                    Tile.STATE_INACTIVE, R.string.fast_tile_unavailable_connecting
                )

                else -> {
                    updateTile(
                        Tile.STATE_INACTIVE, R.string.fast_tile_inactive_no_node_selected
                    )
                }
            }
        }.launchIn(this)
    }

    override fun onStopListening() {
        super.onStopListening()
        listeningJob?.cancel()
    }

    override fun onTileAdded() {
        super.onTileAdded()
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
        cancel()
    }

    /**
     * A labelId of 0 leaves the label unchanged; the subtitle is set only from API 29, where
     * Tile.subtitle exists.
     */
    private fun updateTile(tileState: Int, @StringRes labelId: Int = 0) {
        qsTile?.state = tileState
        if (labelId > 0) qsTile?.label = applicationContext.getString(labelId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            qsTile?.subtitle = applicationContext.getString(R.string.default_tile_subtitle)
        }
        qsTile?.updateTile()
    }
}
