/*
 * Publishes a chosen protocol value to the shared protocol flow.
 */
package com.proxy.valvoria.util

internal class NodesManagerSelectedProtocol1(private val value: Int) {
    suspend fun invokeSuspend() {
        NodesManager.selectProtocolFlow.emit(value)
    }
}
