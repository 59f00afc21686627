/*
 * Holds the packet loss and average time of one ping run, compared, hashed and printed by both
 * numbers.
 */
package com.jalnedor.common.utils;

public final class PingResult {
    public final double packetLoss;
    /**
     * averageTime is mutable while packetLoss is final. Changing it after the object is placed in
     * a hash set or map changes its hash, and lookups can then miss it.
     */
    public double averageTime;

    public PingResult(double packetLoss, double averageTime) {
        this.packetLoss = packetLoss;
        this.averageTime = averageTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PingResult)) return false;

        PingResult that = (PingResult) o;

        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, which agrees with the
        // bit-based hashCode below.
        if (Double.compare(packetLoss, that.packetLoss) != 0) return false;
        return Double.compare(averageTime, that.averageTime) == 0;
    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(packetLoss);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(averageTime);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "PingResult(packetLoss=" + packetLoss + ", averageTime=" + averageTime + ')';
    }
}
