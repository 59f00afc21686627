// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend
// (com.github.PhilJay:MPAndroidChart, not served here). The app only switches it on or off; when
// on, BarChart draws one colour square and label per labelled data set below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
