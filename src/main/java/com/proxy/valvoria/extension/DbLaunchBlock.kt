/*
 * Runs a suspending block, then always calls onComplete, even if the block throws.
 */
package com.proxy.valvoria.extension

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.dbLaunchBlock(
    block: suspend CoroutineScope.() -> Unit,
    onComplete: () -> Unit
) {
    try {
        block()
    } finally {
        onComplete()
    }
}
