// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description
// (com.github.PhilJay:MPAndroidChart, not served here). The app only switches it off; it carries
// no text here, so BarChart draws nothing for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
