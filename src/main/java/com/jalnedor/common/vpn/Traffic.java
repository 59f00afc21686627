/*
 * Measures device-wide network traffic between calls by sampling TrafficStats counters. The
 * constructor takes the baseline. Each getRxSpeed or getTxSpeed call returns the bytes since the
 * previous sample divided by unit, moves the baseline forward and adds the difference to a running
 * total.
 */
package com.jalnedor.common.vpn;

import android.net.TrafficStats;

public final class Traffic {

    public long total_tx_bytes;

    public long total_rx_bytes;
    public long total_rx;
    public long total_tx;

    public Traffic() {
        this.total_tx_bytes = TrafficStats.getTotalTxBytes();
        this.total_rx_bytes = TrafficStats.getTotalRxBytes();
    }

    public final long getRxSpeed(int unit) {
        long current_rx_bytes = TrafficStats.getTotalRxBytes();
        long total_rx_bytes = current_rx_bytes - this.total_rx_bytes;
        this.total_rx += total_rx_bytes;
        this.total_rx_bytes = current_rx_bytes;
        // The result is bytes per call interval, not per second. For example, 20480 new bytes with
        // unit 1024 returns 20. A unit of 0 throws ArithmeticException.
        return total_rx_bytes / unit;
    }

    public final long getTxSpeed(int unit) {
        long current_tx_bytes = TrafficStats.getTotalTxBytes();
        long total_tx_bytes = current_tx_bytes - this.total_tx_bytes;
        this.total_tx += total_tx_bytes;
        this.total_tx_bytes = current_tx_bytes;
        return total_tx_bytes / unit;
    }
}
