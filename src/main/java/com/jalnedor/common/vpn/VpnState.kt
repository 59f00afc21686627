package com.jalnedor.common.vpn

/**
 * The steps of a VPN connection, as VpnClientEngine reports them.
 */
enum class VpnState {
    Unknown,
    Connecting,
    LaunchingVpn,
    Connected,
    Disconnecting,
    Disconnected,
}
