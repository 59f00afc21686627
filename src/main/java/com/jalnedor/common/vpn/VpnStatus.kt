/*
 * Pairs a VPN state event with optional, mutable data of any type.
 */
package com.jalnedor.common.vpn

data class VpnStatus(val event: VpnState, var data: Any?)
