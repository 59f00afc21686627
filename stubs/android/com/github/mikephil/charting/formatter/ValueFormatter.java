// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter
// (com.github.PhilJay:MPAndroidChart, not served here). The app subclasses it and overrides
// getFormattedValue(float) to label chart axes.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** The label for {@code value}: whole numbers without a fraction, others with up to two places. */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value)) {
            return Long.toString((long) value);
        }
        String s = String.format(java.util.Locale.US, "%.2f", value);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }
}
