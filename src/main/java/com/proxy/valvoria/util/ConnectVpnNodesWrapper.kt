/*
 * Coordinates user state, node selection and VPN engine events for the whole process. Once start()
 * has run, handlers on a Default-dispatcher scope react to log-out, user-info, selection, status
 * and duration streams. They connect, disconnect, reset the selected node or refresh widgets.
 * checkIfConnect decides whether the current user may use a node, and both tryConnectVpn and the
 * user-info check rely on it. When a trial connection is cut, a persisted flag is set and
 * disconnectTryOut emits, which observeTryOut turns into a single true.
 */
package com.proxy.valvoria.util

import android.content.Intent
import android.os.Parcel
import android.util.Log

import coil.util._Collections

import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.ReportDataCollector
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.data.db.RecentVpnNode
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LogoutEvent
import com.jalnedor.common.livedata.EventsKt.skipToLoginEvent
import com.jalnedor.common.livedata.RecentVpnNodeEvent
import com.jalnedor.common.vpn.DurationData
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.jalnedor.common.vpn.VpnStatus
import com.proxy.valvoria.feature.widget.middle.FastMiddleAppWidgetProvider
import com.proxy.valvoria.feature.widget.small.FastSmallAppWidgetProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

object ConnectVpnNodesWrapper: CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Holds the previous selection so onNodeSelected can skip reconnecting to the same node id. It
     * is overwritten after every selection, whether or not the tunnel is active.
     */
    var lastSelectVpnNode: VpnNode? = null

    /**
     * Subscribes the handlers below: log-out clean-up, the user-info check of an active tunnel,
     * reconnecting on a new selection, the VPN status and the session duration.
     */
    fun start() {
        LiveDataBus.getLiveData(LogoutEvent::class.java).observeForever {
            launch { logoutCleanup(it as LogoutEvent) }
        }
        PreferenceSettings.userInfoFlow.onEach { checkDisconnectForUser(it) }.launchIn(this)
        NodesManager.selectNodeFlow.onEach { onNodeSelected(it) }.launchIn(this)
        VpnClientEngine.statusVpn.onEach { onVpnStatus(it) }.launchIn(this)
        VpnClientEngine.durationEvent.onEach { setDuration(it) }.launchIn(this)
    }

    /**
     * Returns a ConRes whose cause string checkDisconnectForUser switches on, so these literals
     * must stay in step with that when. The branches run in order: a non-VIP node or a VIP user
     * goes to the quota check, then a trial node goes to the trial-time check, and anything else
     * is refused. For example, a non-VIP user with free_trail_time 0 on a VIP trial node gets
     * "no_try_out_time".
     */
    fun checkIfConnect(item: VpnNode): ConRes {
        val curUserInfo = PreferenceSettings.getUserInfo()
        if (curUserInfo == null) {
            return ConRes(false, "no_user")
        }

        return when {
            // A VIP user never reaches the trial branch, even on a trial node, but still has to
            // pass canConnect().
            item.isVipNode().not() || curUserInfo.isVip -> {
                if (curUserInfo.canConnect()) {
                    ConRes(true, "connect_normal")
                } else {
                    ConRes(false, "no_free_data")
                }
            }

            item.isFreeTrail() -> {
                if (curUserInfo.free_trail_time > 0) {
                    ConRes(true, "connect_tryout")
                } else {
                    ConRes(false, "no_try_out_time")
                }
            }

            else -> ConRes(false, "no_user_vip_permission")
        }
    }

    /**
     * Connects only when the check passes. It passes the first replayed value of the all-nodes
     * flow, or null if nothing is cached yet. The ConRes is returned either way, so callers can
     * show the refusal cause.
     */
    fun tryConnectVpn(item: VpnNode): ConRes {
        val conRes = checkIfConnect(item)
        if (conRes.isSuccess) {
            with(VpnClientEngine) {
                connectNode(item, NodesManager.allNodeListFlow.replayCache.firstOrNull()?.data)
            }
        }
        return conRes
    }

    /**
     * With replay = 1, a late collector gets the last signal again. observeTryOut reads and clears
     * the persisted flag, so a replayed emission after the first read yields false.
     */
    val disconnectTryOut = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    fun disconnectTryOutWhenNeeded() {
        launch {
            disconnectTryOutNow()
        }
    }

    /**
     * Does nothing unless a tunnel is active, either in the app or on the device. The flag is
     * written before the emission, so the transform in observeTryOut sees true.
     */
    private suspend fun disconnectTryOutNow() {
        if (VpnClientEngine.isVPNActive() || VpnClientEngine.isDeviceVPNActive()) {
            VpnClientEngine.disconnect()
            VpnClientEngine.waitDisconnect(1000)
            globalKV.putBoolean("key_disconnect_tryout", true)
            // The emit runs in its own coroutine, so a suspended emit cannot hold back the node
            // reset.
            launch { disconnectTryOut.emit(Unit) }
            NodesManager.resetSelectNode()
        }
    }

    /**
     * Clears the stored bypass and list settings and refreshes preferences before the tunnel is
     * handled. The selection is reset in both branches; when a tunnel is active, the reset waits
     * until the disconnect finishes, up to 1000 ms.
     */
    private suspend fun logoutCleanup(logoutEvent: LogoutEvent) {
        val totalNodeIp = CommonCache.totalNodeIp
        globalKV.removeValuesForKeys(arrayOf("key_white_list_app", "key_white_list_url", "key_black_list_app", "key_black_list_url", "key_bypass_type"))
        PreferenceSettings.refreshImmediately()

        if (!VpnClientEngine.isVPNActive()) {
            NodesManager.resetSelectNode()
        } else {
            VpnClientEngine.disconnect()
            VpnClientEngine.waitDisconnect(1000)
            NodesManager.resetSelectNode()

        }

        // Login navigation is requested only when the event carries isSkipLogin.
        if (logoutEvent.isSkipLogin) {
            skipToLoginEvent.postValue(Unit)
        }
    }

    /**
     * Runs on every user-info change, but only rechecks non-VIP users who have an active tunnel
     * and a selected node. Each refusal cause gets its own teardown. Trial expiry goes through
     * disconnectTryOutNow so observers are told. Missing free data disconnects but keeps the
     * selection. Missing VIP permission also resets the selection.
     */
    private suspend fun checkDisconnectForUser(userInfo: UserInfo) {
        if (VpnClientEngine.isVPNActive() && userInfo.isVip.not()) {
            val item = NodesManager.selectedVpnNode ?: return
            val conRes = checkIfConnect(item)
            if (conRes.isSuccess) return

            when (conRes.cause) {

                "no_try_out_time" -> launch {
                    disconnectTryOutNow()
                }

                "no_free_data" -> {
                    Log.d("ConnectVpnNodesWrapper", "doDisconnect--REFUSE_NO_FREE_DATA")
                    VpnClientEngine.disconnect()
                }

                "no_user_vip_permission" -> {
                    Log.d("ConnectVpnNodesWrapper", "doDisconnect--REFUSE_USER_NO_VIP_PERMISSION")
                    VpnClientEngine.disconnect()
                    VpnClientEngine.waitDisconnect(1000)
                    NodesManager.resetSelectNode()
                }

                else -> return
            }
        }
    }

    /**
     * While connected, if the previous node is no longer in CommonCache.totalList the tunnel is
     * dropped rather than switched. If it is still there, a different node id triggers
     * tryConnectVpn. While disconnected, the new node is only remembered.
     */
    private suspend fun onNodeSelected(item: VpnNode) {
        if (VpnClientEngine.isVPNActive()) {
            val lastSelectNode = CommonCache.totalList?.firstOrNull {
                it.app_node_id == lastSelectVpnNode?.app_node_id
            }

            if (lastSelectNode == null) {
                VpnClientEngine.disconnect()
            } else {
                if (lastSelectVpnNode == null || item.app_node_id != lastSelectVpnNode?.app_node_id) {
                    tryConnectVpn(item)
                }
            }
        }
        lastSelectVpnNode = item
    }

    /**
     * Puts the connected node's id at the front of the recent list, removes any duplicate, and
     * keeps at most 6 entries. Multi-hop nodes are never recorded. For example, [A,B,C,D,E,F] plus
     * C gives [C,A,B,D,E,F], and plus a new G gives [G,A,B,C,D,E].
     */
    private fun updateRecentNodes() {
        val node = NodesManager.selectedVpnNode ?: return
        // Any selection that is not a smart node resets smartNode, even when the method returns
        // early for multi-hop.
        if (NodesManager.selectedVpnNode?.isSmartNode() != true) {
            _Collections.smartNode?.resetSmartNode()
        }
        if (node.isMultiHop()) {
            return
        }
        val serverId = node.app_node_id

        val recentSelectedVpnNodes = NodesManager.getRecentNodeIds()
        val iter = recentSelectedVpnNodes.listIterator()
        while (iter.hasNext()) {
            if (iter.next().app_node_id == serverId) {
                iter.remove()
            }
        }
        recentSelectedVpnNodes.add(0, RecentVpnNode(serverId))
        while (recentSelectedVpnNodes.size > 6) {
            recentSelectedVpnNodes.removeAt(recentSelectedVpnNodes.size - 1)
        }

        // The list is marshalled through a Parcel, stored as bytes under KEY_RECENT_VPN_NODES, and
        // then RecentVpnNodeEvent tells observers to reload it.
        val p = Parcel.obtain()
        p.writeTypedList(recentSelectedVpnNodes)
        val bytes = p.marshall()
        p.recycle()
        globalKV.encode(NodesManager.KEY_RECENT_VPN_NODES, bytes)
        LiveDataBus.getLiveData(RecentVpnNodeEvent::class.java).postValue(RecentVpnNodeEvent.INSTANCE)
    }

    /**
     * Both widget providers get an explicit refresh broadcast on connect and on disconnect, and
     * all other states are ignored. On connect, reporting starts for the selected node, the recent
     * list is written on the IO dispatcher, and periodic preference refresh begins.
     */
    private fun onVpnStatus(vpnStatus: VpnStatus) {

        when (vpnStatus.event) {
            VpnState.Disconnected -> {
                _Collections.smartNode?.resetSmartNode()
                _Collections.appContext.sendBroadcast(Intent("android.appwidget.action.APPWIDGET_REFRESH").setClass(_Collections.appContext, FastSmallAppWidgetProvider::class.java))
                _Collections.appContext.sendBroadcast(Intent("android.appwidget.action.APPWIDGET_REFRESH").setClass(_Collections.appContext, FastMiddleAppWidgetProvider::class.java))
            }

            VpnState.Connected -> {
                _Collections.appContext.sendBroadcast(Intent("android.appwidget.action.APPWIDGET_REFRESH").setClass(_Collections.appContext, FastSmallAppWidgetProvider::class.java))
                _Collections.appContext.sendBroadcast(Intent("android.appwidget.action.APPWIDGET_REFRESH").setClass(_Collections.appContext, FastMiddleAppWidgetProvider::class.java))
                ReportDataCollector.start(NodesManager.selectedVpnNode)
                launch(Dispatchers.IO) { updateRecentNodes() }
                PreferenceSettings.startPeriodicRefresh()
            }

            else -> {}
        }
    }

    /**
     * Copies each engine duration value into ReportDataCollector, so reports use the current
     * session length.
     */
    private fun setDuration(dataInfo: DurationData) {
        ReportDataCollector.duration = dataInfo.dur
    }

    // Emits true once after a trial connection was cut, false otherwise.
    fun observeTryOut(): Flow<Boolean> {
        return disconnectTryOut.transform {
            if (globalKV.getBoolean("key_disconnect_tryout", false)) {
                globalKV.putBoolean("key_disconnect_tryout", false)
                emit(true)
            } else {
                emit(false)
            }
        }
    }
}
