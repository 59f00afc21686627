/*
 * Publishes the chosen VPN node to the shared node-selection flow.
 */
package com.proxy.valvoria.util

import com.jalnedor.common.data.db.VpnNode

internal class NodesManagerSelectedVpnNode2(private val value: VpnNode){
    suspend fun invokeSuspend(){
        NodesManager.selectNodeFlow.emit(value)
    }
}
