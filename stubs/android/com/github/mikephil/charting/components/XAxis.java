// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis
// (com.github.PhilJay:MPAndroidChart, not served here): the horizontal axis, drawn at the top or
// the bottom of the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
