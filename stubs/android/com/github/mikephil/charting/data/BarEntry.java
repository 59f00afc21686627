// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry
// (com.github.PhilJay:MPAndroidChart, not served here): one bar, at position x with height y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "BarEntry(x=" + x + ", y=" + y + ")";
    }
}
