// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis
// (com.github.PhilJay:MPAndroidChart, not served here): a vertical value axis on the left or right
// of the chart, with an optional line at zero. Widths are in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private float zeroLineWidth = 1f;
    private int zeroLineColor = Color.GRAY;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public void setZeroLineWidth(float widthDp) {
        zeroLineWidth = widthDp;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }
}
