/*
 * Polls VPN status every period while the scope stays active, timing the first poll from the last
 * bandwidth timestamp.
 */
package com.proxy.valvoria.util

import android.os.SystemClock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class NodesManagerStartRequestVpnStatusTimer2(private val scope: CoroutineScope) {
    suspend fun invokeSuspend(){
        // Wait out the rest of the current period before polling again
        val timeNow = SystemClock.elapsedRealtime()
        // For example, a 10000 ms period with 4000 ms elapsed gives 6000 ms; a negative result
        // makes delay return at once.
        val remainTime = NodesManager.periodTime - (timeNow - NodesManager.lastBandWidthTime)
        delay(remainTime)
        while (scope.isActive) {
            NodesManager.requestVpnStatus()
            delay(NodesManager.periodTime)
        }
    }
}
