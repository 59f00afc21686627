// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet
// (com.github.PhilJay:MPAndroidChart, not served here): a labelled list of bars and how they are
// drawn (colour, value text). Highlight colour, legend line width and shadow colour are kept for
// the caller; this chart has no touch highlight, line-form legend or bar shadow to apply them to.
// Text size is in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    @Nullable
    private final String label;
    private boolean drawValues = true;
    private int color = Color.rgb(140, 234, 255);
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private int highLightColor = Color.BLACK;
    private float formLineWidth = 1f;
    private int barShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(@Nullable List<BarEntry> entries, @Nullable String label) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (BarEntry e : entries) m = Math.min(m, e.getX());
        return m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (BarEntry e : entries) m = Math.max(m, e.getX());
        return m;
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (BarEntry e : entries) m = Math.min(m, e.getY());
        return m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (BarEntry e : entries) m = Math.max(m, e.getY());
        return m;
    }

    /** Whether each bar's value is written above it. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float sizeDp) {
        valueTextSize = sizeDp;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }

    public void setFormLineWidth(float widthDp) {
        formLineWidth = widthDp;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }
}
