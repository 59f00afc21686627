/*
 * Runs VPN connect and disconnect across protocol clients that are loaded by class name and cached
 * per channel type, and publishes state, duration and speed through shared flows. connectNode asks
 * the backend for connection parameters, saves them, and hands them to the client chosen by
 * channel_type. mStateListener is registered as each loaded client's state listener. disconnect
 * picks its path from the last published state, waits up to a second for Disconnected, and then
 * tells the backend. The fields startConnectTime, isFromTimeOut, autoConnectFlag and
 * lastRecDisconnectTime carry state between these paths, and two main-looper handlers hold the
 * connect timeout and the duration ticker.
 */
package com.jalnedor.common.vpn

import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.VpnConnectInfo
import com.jalnedor.common.data.bean.SmartPingNode
import com.jalnedor.common.data.bean.VpnConnectReq
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.net.ApiManager
import coil.util.getAppContext
import coil.util.runNetCatching
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.gson.GsonUtil
import com.proxy.valvoria.R
import java.net.NetworkInterface
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow

object VpnClientEngine : CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * Client instances keyed by channel type; loadClient fills this on first use and returns the
     * same instance afterwards.
     */
    private val clients = ArrayMap<Int, Client>()
    /**
     * Holds only the 15-second connect timeout, so removeCallbacksAndMessages(null) on it cancels
     * that timeout.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val apiService by lazy {
        ApiManager.getInstance.singleApiService
    }
    /**
     * Replay of 1 keeps the latest state readable through getCurVpnStatus; emits are launched
     * asynchronously, so the replay cache can briefly lag a just-made emitVpnStatus call.
     */
    val statusVpn = MutableSharedFlow<VpnStatus>(1)
    /**
     * No replay or buffer: a value emitted while nothing collects is dropped.
     */
    val durationEvent = MutableSharedFlow<DurationData>()
    val speedEvent = MutableSharedFlow<SpeedData>()
    val mStateListener: StateListener = object : StateListener() {
        override fun onConnected() {
            // Cancels the pending connect timeout so a connection that succeeded is not closed at
            // 15 s.
            mainHandler.removeCallbacksAndMessages(null)
            startTime = Calendar.getInstance().timeInMillis
            emitVpnStatus(VpnStatus(VpnState.Connected, null))
            // Clears any earlier ticker so only one duration loop runs per connection.
            handler.removeCallbacksAndMessages(null)
            // Publishes the connection duration shortly after connecting, then every second.
            handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        totalTime = Calendar.getInstance().timeInMillis - startTime
                        // Example: totalTime 3,725,400 ms gives 3725 s, shown as 3725/3600=1,
                        // 3725/60%60=2, 3725%60=5, so "01:02:05".
                        val seconds = (totalTime / 1000).toInt()
                        emitDurationEvent(
                            DurationData("${convertTwoDigit(seconds / 3600)}:${convertTwoDigit(seconds / 60 % 60)}:${convertTwoDigit(seconds % 60)}")
                        )
                        // Counts every second until onDisconnected removes it.
                        handler.postDelayed(this, 1000L)
                    }
                }, 500L
            )
            // onDisconnected stops this by clearing TrafficManageriWG's handler and listener.
            TrafficManageriWG.start(mStateListener)
            val selectedVpnNode = CommonCache.getSelectedVpnNode()
            // Measured from startConnectTime, which connectNode sets just before handing
            // parameters to the client.
            val timeTaken: Long = System.currentTimeMillis() - startConnectTime
            FLog.event(
                "vpn_connection", hashMapOf(
                    "time_taken" to timeTaken,
                    "result" to "success",
                    "node_name" to (selectedVpnNode?.title ?: ""),
                    "node_id" to (selectedVpnNode?.app_node_id ?: ""),
                    "protocol_id" to (selectedVpnNode?.protocolName ?: "")
                ), false
            )
        }

        // Also reached directly from disconnect and connectNode when no client callback arrives or
        // the connect API fails.
        override fun onDisconnected(reason: String?) {
            TrafficManageriWG.handler.removeCallbacksAndMessages(null)
            TrafficManageriWG.listener = null
            mainHandler.removeCallbacksAndMessages(null)
            handler.removeCallbacksAndMessages(null)
            // Ignore repeated disconnect callbacks arriving within 200 ms.
            val tooSoon = abs(System.currentTimeMillis() - lastRecDisconnectTime) < 200L
            // The timestamp is refreshed even when the call is ignored, so a chain of callbacks
            // each within 200 ms of the previous one keeps being ignored.
            lastRecDisconnectTime = System.currentTimeMillis()
            if (tooSoon) return
            // Swallows exactly one disconnect after connectNode set the flag to switch away from a
            // connected node; compareAndSet also clears the flag.
            if (autoConnectFlag.compareAndSet(true, false)) return
            // Prevents a second Disconnected emission and a second event upload for the same
            // session.
            if (getCurVpnStatus().event == VpnState.Disconnected) return
            // isFromTimeOut is set by callServiceClose when the cause was "timeout_cancel", and it
            // replaces whatever reason the client gave.
            if (isFromTimeOut) {
                emitVpnStatus(VpnStatus(VpnState.Disconnected, "timeout_cancel"))
                // A zero startConnectTime means no client was ever started for this attempt, so no
                // disconnect event is uploaded.
                if (startConnectTime != 0L) {
                    startConnectTime.upLoadDisConnectEvent("timeout_cancel")
                }
            } else {
                emitVpnStatus(VpnStatus(VpnState.Disconnected, reason))
                if (startConnectTime != 0L) {
                    startConnectTime.upLoadDisConnectEvent(reason)
                }
            }
            // Reset so the next session starts without a stale timeout flag or start time.
            isFromTimeOut = false
            startConnectTime = 0L
        }
    }

    /**
     * Posted by connectNode with a 15-second delay, and removed by onConnected, onDisconnected or
     * a new connectNode.
     */
    private val connectTimeOutRunnable = Runnable { disconnect("timeout_cancel") }
    private var requestConnectApiJob: Job? = null
    private var totalTime: Long = 0
    private var startTime: Long = Calendar.getInstance().timeInMillis
    private var startConnectTime: Long = 0
    private var isFromTimeOut: Boolean = false
    private var autoConnectFlag = AtomicBoolean(false)
    private var lastRecDisconnectTime: Long = 0L

    /**
     * Falls back to Unknown before any state has been emitted.
     */
    fun getCurVpnStatus() = statusVpn.replayCache.firstOrNull() ?: VpnStatus(VpnState.Unknown, null)
    fun isVPNActive() = getCurVpnStatus().event == VpnState.Connected
    fun disconnect(cause: String? = null) {
        launch {
            // Read before Disconnecting is emitted, so the branch follows the state that held
            // before this call.
            val curVpnStatus = getCurVpnStatus()
            emitVpnStatus(VpnStatus(VpnState.Disconnecting, null))
            when (curVpnStatus.event) {
                VpnState.Disconnected -> {
                    // With no recorded session, the service is closed only if the device shows a
                    // tun or ppp interface.
                    isDeviceVPNActive().takeIf { it }?.let { callServiceClose(cause) }
                    // If Disconnected is not seen within 1000 ms, the listener is driven directly
                    // so the state still ends as Disconnected.
                    if (!waitDisconnect(1000L)) {
                        mStateListener.onDisconnected(cause)
                    }
                }

                VpnState.Connected -> {
                    callServiceClose(cause)
                    if (!waitDisconnect(1000L)) {
                        mStateListener.onDisconnected(cause)
                    }
                }

                // While the connect request is in flight, it is cancelled with the cause as the
                // message text, which connectNode's failure branch inspects; the backend
                // disconnect call is skipped.
                VpnState.Connecting -> {
                    if (requestConnectApiJob?.isActive == true) {
                        requestConnectApiJob?.cancel(CancellationException("$cause"))
                    }
                    callServiceClose(cause)
                    return@launch
                }

                VpnState.LaunchingVpn -> {
                    callServiceClose(cause)
                    if (!waitDisconnect(1000L)) {
                        mStateListener.onDisconnected(cause)
                    }
                }

                else -> {
                    isDeviceVPNActive().takeIf { it }?.let { callServiceClose(cause) }
                    if (!waitDisconnect(1000L)) {
                        mStateListener.onDisconnected(cause)
                    }
                }
            }
            // Runs after every branch except Connecting.
            callDisconnectApi()
        }
    }

    private fun callServiceClose(disconnectReason: String?) {
        // Marks the coming onDisconnected so it reports "timeout_cancel" whatever reason the
        // client passes.
        if (disconnectReason == "timeout_cancel") {
            isFromTimeOut = true
        }
        // Any exception from the cache or the client is swallowed; nothing happens when no
        // connected parameters are stored.
        runCatching {
            CommonCache.getConnectedVpnParams()?.let { connectedVpnParams ->
                loadClient(connectedVpnParams.channel_type)?.disconnect()
            }
        }
    }

    /**
     * The default argument is evaluated at call time, before the 300 ms delay, so the parameters
     * of the session being closed are used.
     */
    private fun callDisconnectApi(disconnectParam: VpnConnectInfo? = CommonCache.getConnectedVpnParams()) {
        launch {
            delay(300)
            disconnectParam ?: return@launch
            runCatching {
                val disconnectInfo = disconnectParam.createVpnDisconnectReq()
                VpnLog.d("VpnClientEngine", "disconnectInfo= $disconnectInfo")
                apiService.vpnDisconnect(disconnectInfo)
            }.onSuccess {
                VpnLog.d("VpnClientEngine", "call disconnectRes success = $it")
            }.onFailure {
                VpnLog.d("VpnClientEngine", "call disconnectRes fail = ${it.message}")
            }
        }
    }

    /**
     * Each emit runs in its own coroutine on Dispatchers.Default, and the caller returns before
     * the value reaches collectors.
     */
    fun emitVpnStatus(vpnStatus: VpnStatus) {
        launch {
            statusVpn.emit(vpnStatus)
        }
    }

    fun emitSpeedEvent(speed: SpeedData) {
        launch {
            speedEvent.emit(speed)
        }
    }

    fun emitDurationEvent(duration: DurationData) {
        launch {
            durationEvent.emit(duration)
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private fun convertTwoDigit(value: Int): String = if (value < 10) "0$value" else "$value"

    /**
     * Polls the replayed state every 10 ms; returns true once Disconnected is seen and false when
     * the timeout elapses first.
     */
    internal suspend fun waitDisconnect(timeout: Long) =
        withTimeoutOrNull(timeout) {
            while (true) {
                if (getCurVpnStatus().event == VpnState.Disconnected) {
                    break
                }
                delay(10)
            }
            true
        } ?: false

    /**
     * Reports true when some interface that is up and has addresses is named with a tun or ppp0
     * prefix; any exception gives false.
     */
    internal fun isDeviceVPNActive(): Boolean {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                for (intf in Collections.list(interfaces)) {
                    if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                        continue
                    }
                    val name = intf.name
                    if (name != null && (name.startsWith("tun") || name.startsWith("ppp0"))) {
                        return true // The VPN is up
                    }
                }
            }
        } catch (e: Throwable) {
            // Ignore ..
        }
        return false
    }

    /**
     * Creates clients by reflection for channel types 0, 1 and 4; other types give null, and a
     * failed load is not cached, so it is tried again on the next call.
     */
    private fun loadClient(channelType: Int): Client? {
        var cacheClient = clients[channelType]
        if (cacheClient != null) {
            return cacheClient
        }
        try {
            val clientClazzName = when (channelType) {
                0 -> {
                    "de.blinkt.openvpn.OpenVpnClient"
                }

                1 -> {
                    "com.wireguard.WireGuardClient"
                }

                4 -> {
                    "com.proxy.valvoria.clash.ClashClient"
                }

                else -> {
                    null
                }
            }
            if (clientClazzName != null) {
                // as? yields null when the class does not implement Client, so nothing is cached.
                cacheClient = Class.forName(clientClazzName).newInstance() as? Client
                if (cacheClient != null) {
                    cacheClient.setStateListener(mStateListener)
                    clients[channelType] = cacheClient
                    return cacheClient
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The outer launch runs in the receiver scope, while requestConnectApiJob is launched as its
     * child.
     */
    fun CoroutineScope.connectNode(node: VpnNode, list: List<VpnNode>? = null) {
        launch {
            val curVpnStatus = getCurVpnStatus()
            // Switching from a live connection: the flag makes onDisconnected swallow the old
            // node's disconnect so Disconnected is not published mid-switch.
            if (curVpnStatus.event == VpnState.Connected) {
                autoConnectFlag.set(true)
                callServiceClose(null)
                callDisconnectApi()
            }
            emitVpnStatus(VpnStatus(VpnState.Connecting, null))
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(
                connectTimeOutRunnable,
                15000L
            )
            // The "Reconnect" message lets the replaced request's failure branch stay silent
            // instead of reporting a disconnect.
            requestConnectApiJob?.cancel(CancellationException("Reconnect"))
            requestConnectApiJob = launch {
                val requestStart = System.currentTimeMillis()
                val result = runNetCatching(false) {
                    // A smart node sends the selected protocol, the user's location and ping times
                    // of single-hop, non-smart nodes of that protocol; with no user info a local
                    // response with code -4 is returned without calling the API.
                    val connectReq = if (node.isSmartNode()) {
                        PreferenceSettings.getUserInfo()?.let { userInfo ->
                            VpnConnectReq(
                                0,
                                CommonCache.getSelectedProtocolTransAuto(),
                                true,
                                userInfo.latitude,
                                userInfo.longitude,
                                CommonCache.totalList?.filter {
                                    !it.isMultiHop() && !it.isSmartNode() && it.protocolInt == CommonCache.getSelectedProtocolTransAuto()
                                }?.map {
                                    SmartPingNode(it.app_node_id, it.pingTime.toFloat())
                                },
                            )
                        } ?: return@runNetCatching BaseResponse<VpnConnectInfo>(-4, null, "")
                    } else {
                        // A regular node sends its id and protocol, with -1 when protocols is
                        // null.
                        VpnConnectReq(
                            node.app_node_id,
                            node.protocols?.toInt() ?: -1,
                        )
                    }

                    apiService.vpnConnect(connectReq)
                }
                if (result.isSuccess) {
                    val vpnConnectInfo = result.data
                    if (this.isActive) {
                        if (vpnConnectInfo != null) {
                            emitVpnStatus(VpnStatus(VpnState.LaunchingVpn, vpnConnectInfo.template))
                            node.fillSmartNode(vpnConnectInfo, list)
                            // The response is relabelled with node.realNodeId before it is saved
                            // and used.
                            vpnConnectInfo.app_node_id = node.realNodeId
                            vpnConnectInfo.template = vpnConnectInfo.template.replace(
                                "log-level: silent",
                                "log-level: debug"
                            )
                            // A nonzero value from here on makes onDisconnected upload a
                            // disconnect event.
                            startConnectTime = System.currentTimeMillis()
                            runCatching {
                                // Saved as JSON before the client starts; a serialization failure
                                // is ignored and the connect still proceeds.
                                GsonUtil.toJson(vpnConnectInfo)?.let {
                                    getGlobalKV().putString("key_connected_vpn_params", it)
                                }
                            }
                            loadClient(vpnConnectInfo.channel_type)?.connect(vpnConnectInfo)
                            VpnLog.d("VpnClientEngine", "connectInfo= $vpnConnectInfo")
                            val responseSpeed: Long = System.currentTimeMillis() - requestStart
                            FLog.event(
                                "connect_interface_response", hashMapOf(
                                    "response_speed" to responseSpeed,
                                    "result" to "success",
                                    "node_name" to node.title,
                                    "node_id" to node.app_node_id,
                                    "protocol_id" to node.protocolName
                                ), false
                            )
                        } else {
                            // A success response without data is treated as a failed connect and
                            // reported through the listener with the error text.
                            mStateListener.onDisconnected(result.error)
                            upLoadConnectApiRepFailEvent(
                                node,
                                requestStart,
                                result.error
                            )
                            VpnLog.d("VpnClientEngine", "vpnConnectApi rep error = ${result.error}")
                        }
                    } else {
                        vpnConnectInfo?.also {
                            callDisconnectApi(vpnConnectInfo)
                        }
                    }
                } else {
                    // While a node switch is pending, or when a newer request replaced this one, a
                    // failure is not passed to the listener.
                    // Errors mentioning "timeout_cancel" are shown with a generic network message.
                    if (!autoConnectFlag.get() && result.error?.contains("Reconnect") != true) {
                        val errorMsg = result.error
                        val errDesc = if (errorMsg?.contains("timeout_cancel") == true)
                            getAppContext().resources.getString(R.string.network_http_exception)
                        else errorMsg
                        mStateListener.onDisconnected(errDesc)
                    }
                    // Code -4 failures, such as the missing-user-info response above, are uploaded
                    // only when their error mentions timeout_cancel.
                    if (result.error_code == -4) {
                        val errorMsg = result.error
                        if (errorMsg?.contains("timeout_cancel") == true) {
                            upLoadConnectApiRepFailEvent(node, requestStart, "timeout_cancel")
                        }
                    } else {
                        upLoadConnectApiRepFailEvent(node, requestStart, result.error)
                        VpnLog.d("VpnClientEngine", "vpnConnectApi net error = ${result.error}")
                    }
                }
            }
        }
    }

    /**
     * Main-looper handler for the duration ticker, separate from mainHandler, so connectNode can
     * clear the timeout without stopping the ticker.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
