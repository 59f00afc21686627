package com.proxy.valvoria.util

import com.jalnedor.common.data.bean.NodeBandWidth

/**
 * Keys are node hosts.
 */
internal suspend fun emmitBusyData(widthData: Map<String, NodeBandWidth>) =
    NodesManager.vpnBusyStatusFlow.emit(widthData)
