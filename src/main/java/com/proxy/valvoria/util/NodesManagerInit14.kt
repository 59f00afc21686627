package com.proxy.valvoria.util

/**
 * Emits assembleAllNode(false) with the ChangeProtocol state, then calls updateSelectNode.
 */
internal fun NodesManager.initChangeProtocolNodes() {
    emitAllTabList(NodesStatus(NodesState.ChangeProtocol, assembleAllNode(false)))
    updateSelectNode()
}
