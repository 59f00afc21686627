/*
 * Publishes a PingState to NodesManager.pingStateFlow, suspending while emit does.
 */
package com.proxy.valvoria.util

internal suspend fun emitPingState(state: PingState) = NodesManager.pingStateFlow.emit(state)
