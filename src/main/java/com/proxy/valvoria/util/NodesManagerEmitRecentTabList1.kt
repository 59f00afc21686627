/*
 * Publishes a NodesStatus to NodesManager.recentNodeListFlow for the recent tab.
 */
package com.proxy.valvoria.util

internal suspend fun emitRecentTabList(status: NodesStatus) = NodesManager.recentNodeListFlow.emit(status)
