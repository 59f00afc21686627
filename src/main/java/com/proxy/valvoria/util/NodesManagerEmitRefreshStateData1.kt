/*
 * Publishes a RefreshState to NodesManager.refreshListRes, suspending while emit does.
 */
package com.proxy.valvoria.util

internal suspend fun emitRefreshStateData(state: RefreshState) = NodesManager.refreshListRes.emit(state)
