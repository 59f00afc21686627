// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData
// (com.github.PhilJay:MPAndroidChart, not served here): the data sets a BarChart draws, and the
// bar width in x units.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = new ArrayList<>();
        for (BarDataSet s : dataSets) {
            if (s != null) {
                this.dataSets.add(s);
            }
        }
    }

    public List<BarDataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    /** The width of each bar, in x units (1 = the distance between neighbouring x positions). */
    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public int getEntryCount() {
        int n = 0;
        for (BarDataSet s : dataSets) n += s.getEntryCount();
        return n;
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.min(m, s.getXMin());
        return m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.max(m, s.getXMax());
        return m;
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.min(m, s.getYMin());
        return m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.max(m, s.getYMax());
        return m;
    }
}
