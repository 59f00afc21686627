/*
 * Starts a Clash VPN session and reports the session's start and stop events to one StateListener.
 * connect optionally writes a config file to disk, then starts TunService. disconnect asks the
 * service to stop by sending a broadcast. Each instance adds itself to Remote.broadcasts.receivers
 * when it is created, so Broadcasts can call onStarted and onStopped. Those calls only arrive
 * after Remote.launch has registered the receiver.
 */
package com.proxy.valvoria.clash

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import coil.util._Collections
import coil.util._Logs
import com.jalnedor.common.data.VpnConnectInfo
import com.jalnedor.common.vpn.BypassHelper
import com.jalnedor.common.vpn.Client
import com.jalnedor.common.vpn.StateListener
import com.github.kr328.clash.common.Global
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.service.TunService
import com.proxy.valvoria.clash.remote.Remote

@Keep
class ClashClient : Client {
    /**
     * Only one listener is held: setting a new one replaces the old one, and null stops all
     * callbacks.
     */
    private var listener: StateListener? = null

    init {
        // Each instance created is added to the list, so two clients would both receive every
        // event.
        Remote.broadcasts.receivers.add(this)
    }

    override fun connect(config: VpnConnectInfo?): Boolean {
        val path = _Collections.getAppContext().filesDir.resolve("clash-config")
        // The directory must exist before writeText, because writing a file into a missing parent
        // directory fails.
        if (!path.exists()) {
            path.mkdirs()
        }

        // With a null config, any existing config.yaml is left as it is and the service starts
        // with it.
        if (config != null) {
            val data = BypassHelper.bypassUrl(4, config.template)
            val file = _Collections.getAppContext().filesDir.resolve("clash-config").resolve("config.yaml")
            file.writeText(data)
        }

        val context = _Collections.getAppContext()
        val intent = Intent(Global.application, TunService::class.java)
        // From API 26 on, a service started from the background must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        // True only means the start request was sent; the actual connection is reported later
        // through onStarted.
        return true
    }

    override fun disconnect() {
        _Logs.sendBroadcastSelf(_Collections.getAppContext(), Intent(Intents.ACTION_CLASH_REQUEST_STOP))
    }

    override fun setStateListener(listener: StateListener?) {
        this.listener = listener
    }

    /**
     * These events are received but ignored.
     */
    fun onServiceRecreated() = Unit
    fun onProfileLoaded() = Unit
    fun onProfileChanged() = Unit
    fun onStarted() {
        listener?.onConnected()
    }

    fun onStopped(cause: String?) {
        listener?.onDisconnected(cause)
    }

    fun stopForeground() {

    }

    private fun logStopped(cause: String?) {
        Log.d("FLog","ClashClient onStopped $cause")
    }
}
