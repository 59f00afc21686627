// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase
// (com.github.PhilJay:MPAndroidChart, not served here): the enabled flag the chart's parts share.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
