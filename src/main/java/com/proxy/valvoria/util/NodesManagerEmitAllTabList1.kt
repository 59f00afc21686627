/*
 * Publishes a NodesStatus to NodesManager.allNodeListFlow for the all-nodes tab.
 */
package com.proxy.valvoria.util

internal suspend fun emitAllTabList(status: NodesStatus) = NodesManager.allNodeListFlow.emit(status)
