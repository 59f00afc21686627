/*
 * Publishes a NodesStatus to NodesManager.favoriteNodeListFlow for the favorite tab.
 */
package com.proxy.valvoria.util

internal suspend fun emitFavoriteTabList(status: NodesStatus) = NodesManager.favoriteNodeListFlow.emit(status)
