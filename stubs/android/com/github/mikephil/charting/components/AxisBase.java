// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase
// (com.github.PhilJay:MPAndroidChart, not served here): what the app sets on both axes (grid lines,
// axis line, label count, granularity, fixed minimum/maximum, label formatter). BarChart reads
// these when it draws. Widths and dash lengths are in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.rgb(200, 200, 200);
    private float gridLineWidth = 1f;
    @Nullable
    private float[] gridDash;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float widthDp) {
        gridLineWidth = widthDp;
    }

    /** Draws the grid lines dashed: {@code lineLength} on, {@code spaceLength} off, from {@code phase}. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** The grid's dash pattern scaled by {@code density}, or null for solid lines. */
    @Nullable
    public DashPathEffect getGridDashPathEffect(float density) {
        float[] d = gridDash;
        return d == null ? null : new DashPathEffect(new float[]{d[0] * density, d[1] * density}, d[2] * density);
    }

    /**
     * Sets how many labels the axis shows. With {@code force} exactly that many are spread evenly
     * from the minimum to the maximum; otherwise it is a target for round-numbered steps.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** The smallest step between two labels; 0 for no limit. */
    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = Math.max(0f, granularity);
    }

    /** The lowest value shown: the one set, or the one last worked out from the data. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    /** The highest value shown: the one set, or the one last worked out from the data. */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        if (formatter != null) {
            valueFormatter = formatter;
        }
    }

    /**
     * Works out the shown range from the data's range, keeping a set minimum or maximum;
     * {@code spaceFraction} of the data's span is added beyond each end that is not set.
     */
    public void calculate(float dataMin, float dataMax, float spaceFraction) {
        float span = Math.abs(dataMax - dataMin);
        if (span == 0f) {
            span = Math.max(1f, Math.abs(dataMax));
        }
        float min = customMinimum ? axisMinimum : dataMin - span * spaceFraction;
        float max = customMaximum ? axisMaximum : dataMax + span * spaceFraction;
        if (max <= min) {
            if (customMinimum && !customMaximum) {
                max = min + span;
            } else {
                min = max - span;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }
}
