/*
 * Changes the selected node and, when the status shown is Disconnected with a payload, clears that
 * payload and redraws it.
 */
package com.proxy.valvoria.feature.home.fragment

import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.vpn.VpnState

fun HomeFragment.updateSelectedNode(selected: VpnNode?) {
    updateSelectedVpnNode(selected)
    showedVpnStatus?.let {
        if (it.event == VpnState.Disconnected && it.data != null) {
            it.data = null
            changeUIbyVpnState(it)
        }
    }
}
