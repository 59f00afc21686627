/*
 * Controls a WireGuard tunnel by sending "start" and "stop" intents to GoBackend.VpnService
 * instead of running the tunnel itself. State changes reach the caller through the listener kept
 * on GoBackend, so setStateListener should be called before connect for early events to be seen.
 */
package com.wireguard

import android.content.Intent
import android.os.Build

import androidx.annotation.Keep

import coil.util._Collections

import com.jalnedor.common.data.VpnConnectInfo
import com.jalnedor.common.vpn.Client
import com.jalnedor.common.vpn.StateListener
import com.wireguard.android.backend.GoBackend

@Keep
class WireGuardClient : Client {

    override fun connect(info: VpnConnectInfo?) : Boolean {
        val intent = Intent(_Collections.getAppContext(), GoBackend.VpnService::class.java)
        // A null info or template still starts the service, only with an empty "address" extra,
        // and connect reports true without waiting for the tunnel to come up.
        val template = info?.template ?: ""
        intent.action = "start"
        intent.putExtra("address", template)
        // Android O and later require startForegroundService for this start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            _Collections.getAppContext().startForegroundService(intent)
        } else {
            _Collections.getAppContext().startService(intent)
        }
        return true
    }

    override fun disconnect() {
        val intent = Intent(_Collections.getAppContext(), GoBackend.VpnService::class.java)
        intent.action = "stop"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            _Collections.getAppContext().startForegroundService(intent)
        } else {
            _Collections.getAppContext().startService(intent)
        }
    }

    override fun setStateListener(listener: StateListener?) {
        GoBackend.listener = listener
    }

    fun stopForeground() {
    }

    companion object {
        const val TAG = "WireGuardClient"
    }
}
