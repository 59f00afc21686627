package com.proxy.valvoria.util

import com.jalnedor.common.data.db.VpnNode

import java.util.ArrayList

/**
 * Pairs a NodesState event with the nodes it carries.
 */
data class NodesStatus(val event: NodesState, val data: ArrayList<VpnNode>)
