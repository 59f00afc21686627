/*
 * Immutable snapshot of the download and upload speeds together with their running totals.
 * Equality, hashing and printing are all based on the four long values.
 */
package com.jalnedor.common.vpn;

public final class SpeedData {
    public final long downSpeed;
    public final long downTotal;
    public final long upSpeed;
    public final long upTotal;

    public SpeedData(long downSpeed, long downTotal, long upSpeed, long upTotal) {
        this.downSpeed = downSpeed;
        this.downTotal = downTotal;
        this.upSpeed = upSpeed;
        this.upTotal = upTotal;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeedData)) return false;

        SpeedData that = (SpeedData) o;

        // All four values must match, so two snapshots with the same speeds but different totals
        // are not equal.
        if (downSpeed != that.downSpeed) return false;
        if (downTotal != that.downTotal) return false;
        if (upSpeed != that.upSpeed) return false;
        return upTotal == that.upTotal;
    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        temp = downSpeed;
        // Each long is folded to an int by XOR-ing its high and low halves, as Long.hashCode does.
        // The results are then combined with the prime 31 in field order.
        result = (int) (temp ^ (temp >>> 32));
        temp = downTotal;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = upSpeed;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = upTotal;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // Fields are printed in declaration order, which is also the constructor's argument order.
        return "SpeedData(downSpeed=" + downSpeed + ", downTotal=" + downTotal + ", upSpeed=" + upSpeed + ", upTotal=" + upTotal + ")";
    }
}
