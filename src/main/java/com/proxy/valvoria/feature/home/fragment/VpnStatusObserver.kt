/*
 * Passes each VPN status emission straight to the fragment's changeUIbyVpnState.
 */
package com.proxy.valvoria.feature.home.fragment

import com.jalnedor.common.vpn.VpnStatus

class VpnStatusObserver(private val fragment: HomeFragment) {

    suspend fun emit(status: VpnStatus) {
        fragment.changeUIbyVpnState(status)
    }
}
