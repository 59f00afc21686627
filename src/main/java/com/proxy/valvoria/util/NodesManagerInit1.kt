/*
 * Seeds the node lists from the database cache, then ties protocol changes to node rebuilding. A
 * non-empty cached list becomes the total list, the selected node is updated, and the all,
 * favorite and recent tabs are emitted in Cache state; an empty or failed read emits nothing.
 */
package com.proxy.valvoria.util

import com.jalnedor.common.cache.CommonCache

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NodesManagerInit1(private val scope: CoroutineScope) {
    suspend fun invokeSuspend() {
        // Show the nodes cached in the database before the network refresh arrives
        runCatching {
            // A failed database read is swallowed, so the protocol subscription below is still set
            // up.
            NodesManager.dao.getVpnNodes()
        }.getOrNull()?.let {
            if (it.isNotEmpty()) {
                CommonCache.totalList = ArrayList(it)
                NodesManager.updateSelectNode()
                NodesManager.emitAllTabList(NodesStatus(NodesState.Cache, NodesManager.assembleAllNode(false)))
                NodesManager.emitFavoriteTabList(NodesStatus(NodesState.Cache, NodesManager.assembleFavoriteNode()))
                NodesManager.emitRecentTabList(NodesStatus(NodesState.Cache, NodesManager.assembleRecentNode()))
            }
        }
        NodesManager.selectProtocolFlow.asSharedFlow().onEach {
            NodesManager.initChangeProtocolNodes()
        }.launchIn(scope)
    }
}
