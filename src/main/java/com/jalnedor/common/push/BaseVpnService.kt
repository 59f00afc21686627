/*
 * Abstract VPN service base that, once started, runs three repeating coroutines in its own
 * Default-dispatcher scope. One pings the selected node with six-second pauses and logs a latency
 * event. One hands a traffic speed sample to ReportDataCollector every step seconds. One sends a
 * heartbeat through ApiService every minute. All loops end when onDestroy cancels the shared
 * scope, and a receiver registered in onCreate re-runs the foreground notification whenever the
 * enable action arrives.
 */
package com.jalnedor.common.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build

import coil.util.startForegroundNotification

import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.ReportDataCollector
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.data.db.getEventLogPing
import com.jalnedor.common.data.bean.HeartBeat
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.utils.Ping
import com.jalnedor.common.utils.PingResult
import com.jalnedor.common.vpn.Traffic

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseVpnService : VpnService(), CoroutineScope {
    /**
     * The scope behind coroutineContext; cancelling it in onDestroy stops every loop launched from
     * onStartCommand.
     */
    private val contextScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val apiService: ApiService = ApiManager.getInstance.singleApiService

    private val notificationEnableReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            this@BaseVpnService.startForegroundNotification()
        }
    }
    private val notificationEnableIntentFilter = IntentFilter("com.vpn.notification.enable")

    // Traffic sampling interval in seconds
    private val step = 60

    /**
     * Final, so subclasses cannot skip wrapping the base context through the utils
     * attachBaseContext helper; a null context is passed through unwrapped.
     */
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { com.jalnedor.common.utils.expand.attachBaseContext(it) })
    }

    final override val coroutineContext: CoroutineContext
        get() = contextScope.coroutineContext

    override fun onCreate() {
        super.onCreate()

        // From API 33 (TIRAMISU) a runtime receiver must state whether it is exported; older
        // versions only have the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                notificationEnableReceiver,
                notificationEnableIntentFilter,
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(notificationEnableReceiver, notificationEnableIntentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Must pair with the registration in onCreate, since unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(notificationEnableReceiver)
        cancel()
    }

    /**
     * Each call launches a new set of the three loops in the same scope, so repeated start
     * commands add loops rather than replacing them.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        super.onStartCommand(intent, flags, startId).also {
            // VPN Node Ping reporting
            this.launch(Dispatchers.IO) {
                delay(3000)
                // The node is read once, so this loop keeps pinging the same node even if the
                // selection changes later.
                val vpnNode = CommonCache.getSelectedVpnNode()
                while (this.isActive) {
                    try {
                        val report = pingTest(vpnNode)
                        val latency = report.averageTime.getEventLogPing()
                        val lost = "${report.packetLoss}%"
                        FLog.event(
                            "node_latency",
                            hashMapOf<String, Any?>(
                                "latency" to latency,
                                "ping_lost" to lost,
                                "node_name" to vpnNode.title,
                                "node_id" to vpnNode.app_node_id,
                                "protocol_id" to vpnNode.protocolName,
                            ),
                            true
                        )
                        // Store the first ping below 3000 as the collected ping
                        if (globalKV.getInt("report_data_ping", 99999) == 99999) {
                            // 99999 marks that no ping is stored yet, and once a value is stored
                            // it is never overwritten here; for example, an average of 3500 is
                            // skipped and a later 250 is stored.
                            val averageTime = report.averageTime
                            if (averageTime < 3000.0) {
                                globalKV.putInt("report_data_ping", averageTime.toInt())
                            }
                        }
                    } catch (e: Throwable) {
                        // ignored, retried on the next round
                    }
                    // The pause runs after both success and failure, so a throwing ping cannot
                    // make the loop spin.
                    delay(6000L)
                }
            }
            // VPN Node Traffic reporting
            val traffic = Traffic()
            // This loop has no try/catch, so an exception ends it, unlike the ping and heartbeat
            // loops, which catch and continue.
            this.launch(Dispatchers.IO + FLogExceptionHandler()) {
                // The first sample uses a one-second window before any delay; later samples use
                // step, 60 seconds, matching the delay between them.
                var rx = traffic.getRxSpeed(1)
                var total_rx = traffic.total_rx
                var tx = traffic.getTxSpeed(1)
                var total_tx = traffic.total_tx
                ReportDataCollector.addSpeedData(tx, rx, total_rx, total_tx)
                while (this.isActive) {
                    delay(TimeUnit.SECONDS.toMillis(step.toLong()))
                    rx = traffic.getRxSpeed(step)
                    total_rx = traffic.total_rx
                    tx = traffic.getTxSpeed(step)
                    total_tx = traffic.total_tx
                    ReportDataCollector.addSpeedData(tx, rx, total_rx, total_tx)
                }
            }

            // VPN HeartBeat reporting
            this.launch(RealImageLoaderExceptionHandler(this)) {
                delay(3000)
                while (this.isActive) {
                    try {
                        // Params are re-read each round, so while nothing is connected the
                        // heartbeat is still sent with all four fields null.
                        val vpnParams = CommonCache.getConnectedVpnParams()
                        HeartBeat(
                            vpnParams?.channel_type,
                            vpnParams?.vrs?.host,
                            vpnParams?.session_id,
                            vpnParams?.vrs?.account
                        ).also {
                            apiService.heartBeat(it)
                        }
                    } catch (e: Exception) {
                        // ignored, retried after the delay
                    }
                    delay(60 * 1000)
                }
            }
        }

    open suspend fun pingTest(vpnNode: VpnNode): PingResult {
        // Default result returned when Ping.ping throws; the method is open so subclasses can
        // replace the measurement.
        var pingResult = PingResult(-1.0, 100000.0)
        try {
            pingResult = Ping.ping(vpnNode.host)
        } catch (e: Exception) {
            // keep the default result
        }
        return pingResult
    }
}
