/*
 * Fetches the node list from the API and reports progress as Loading, then Failed or Success. A
 * thrown error or an unsuccessful response emits Failed and shows an error toast. On success the
 * data goes to setupRep, the all tab is emitted as Loaded, the status timer starts, the database
 * copy is replaced, and every node is pinged between Pinging and PingEnd.
 */
package com.proxy.valvoria.util

import coil.util.appContext

import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.net.ApiExceptionHandler
import com.jalnedor.common.utils.expand.toastError
import com.proxy.valvoria.R

import java.util.concurrent.CancellationException

internal class NodesManagerRefreshNodes2{
    suspend fun invokeSuspend() {
        runCatching {
            NodesManager.emitRefreshStateData(RefreshState.Loading)
            NodesManager.apiService.getVpnNodeList()
        }.onFailure {
            // Cancellation shows the generic network message; other errors use the transformed
            // error text, or that message when it is null.
            NodesManager.emitRefreshStateData(RefreshState.Failed)
            (if (it is CancellationException) appContext.getString(R.string.network_http_exception) else ApiExceptionHandler.exceptionTransformResponse(it).error
                ?: appContext.getString(R.string.network_http_exception)).toastError()
        }.onSuccess {
            if (!it.isSuccess()) {
                NodesManager.emitRefreshStateData(RefreshState.Failed)
                (it.error ?: appContext.getString(R.string.network_http_exception)).toastError()
                return@onSuccess
            }
            val data = it.data
            NodesManager.setupRep(data)
            NodesManager.emitAllTabList(NodesStatus(NodesState.Loaded, NodesManager.assembleAllNode(true)))
            NodesManager.startRequestVpnStatusTimer()
            CommonCache.totalList?.let { list ->
                NodesManager.dao.deleteAllNodes()
                NodesManager.dao.insertVpnNodes(list)
            }
            NodesManager.emitRefreshStateData(RefreshState.Success)
            NodesManager.emitPingState(PingState.Pinging)
            NodesManager.pingNodesSync(CommonCache.totalList)
            NodesManager.emitPingState(PingState.PingEnd)
        }

    }
}
