package com.jalnedor.common.vpn

import com.jalnedor.common.data.VpnConnectInfo

/**
 * A VPN engine (OpenVPN, WireGuard or Clash) that VpnClientEngine loads by channel type.
 */
interface Client {
    /** Starts the tunnel described by [info]; false when it cannot start. */
    fun connect(info: VpnConnectInfo?): Boolean

    fun disconnect()

    fun setStateListener(listener: StateListener?)
}
