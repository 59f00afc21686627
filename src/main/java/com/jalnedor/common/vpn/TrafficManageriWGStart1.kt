/*
 * Each run emits Traffic's rx and tx speeds and totals to VpnClientEngine while a listener is set.
 */
package com.jalnedor.common.vpn

class TrafficManageriWGStart1(private val traffic: Traffic) : Runnable {

    override fun run() {
        if (TrafficManageriWG.listener != null) {
            VpnClientEngine.emitSpeedEvent(
                SpeedData(
                    traffic.getRxSpeed(2),
                    traffic.total_rx,
                    traffic.getTxSpeed(2),
                    traffic.total_tx
                )
            )
        }
        // Reposts itself every 2000 ms even when no listener is set.
        TrafficManageriWG.handler.postDelayed(this, 2000L)
    }
}
