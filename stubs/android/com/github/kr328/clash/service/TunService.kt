// Stand-in for Clash for Android's com.github.kr328.clash.service.TunService (no published
// artifact), in the shape the app uses: a BaseVpnService (the app's node ping, traffic and
// heartbeat loops) with the app's foreground notification. On start it loads
// <files>/clash-config/config.yaml through Bridge.nativeLoad, builds the tunnel on a
// VpnService.Builder (Clash's TUN address, route and DNS, and the app's split tunnelling) and
// broadcasts ACTION_CLASH_STARTED. It stops on ACTION_CLASH_REQUEST_STOP, or when the config does
// not load, and then broadcasts ACTION_CLASH_STOPPED with the reason (none for a requested stop).
// The tunnel is not established: the Clash core is not rebuilt.
package com.github.kr328.clash.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import coil.util.startForegroundNotification
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.core.bridge.Bridge
import com.jalnedor.common.push.BaseVpnService
import com.jalnedor.common.vpn.BypassHelper
import java.net.InetAddress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TunService : BaseVpnService() {
    private var stopReason: String? = null

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(
            this, stopReceiver, IntentFilter(Intents.ACTION_CLASH_REQUEST_STOP), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = super.onStartCommand(intent, flags, startId)
        startForegroundNotification()
        launch {
            val loaded = CompletableDeferred<Unit>()
            Bridge.nativeLoad(loaded, filesDir.resolve("clash-config").absolutePath)
            try {
                loaded.await()
                withContext(Dispatchers.Main) {
                    configureTun()
                    sendBroadcast(Intent(Intents.ACTION_CLASH_STARTED).setPackage(packageName))
                }
            } catch (e: Exception) {
                Log.e("ClashForAndroid", "Load config failed: ${e.message}", e)
                stopReason = e.message ?: e.toString()
                withContext(Dispatchers.Main) { stopSelf() }
            }
        }
        return result
    }

    private fun configureTun() {
        val builder = Builder()
            .setSession("Clash")
            .addAddress(InetAddress.getByName(TUN_GATEWAY), TUN_SUBNET_PREFIX)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .addDnsServer(InetAddress.getByName(TUN_DNS))
            .setMtu(TUN_MTU)
        BypassHelper.bypassApplication(builder, 4)
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        sendBroadcast(
            Intent(Intents.ACTION_CLASH_STOPPED).setPackage(packageName).putExtra(Intents.EXTRA_STOP_REASON, stopReason)
        )
        super.onDestroy()
    }

    companion object {
        private const val TUN_MTU = 9000
        private const val TUN_SUBNET_PREFIX = 30
        private const val TUN_GATEWAY = "172.19.0.1"
        private const val TUN_DNS = "172.19.0.2"
    }
}
