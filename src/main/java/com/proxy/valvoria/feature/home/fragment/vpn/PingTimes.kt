package com.proxy.valvoria.feature.home.fragment.vpn

import com.jalnedor.common.data.db.VpnNode

/**
 * The Kotlin face of VpnNodeListAdapterKt.getPingTimePair: the colour and text of this node's
 * ping.
 */
fun VpnNode.getPingTimePair(isVip: Boolean): Pair<Int, String> = VpnNodeListAdapterKt.getPingTimePair(this, isVip)
