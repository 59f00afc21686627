/*
 * Formats byte counts as short strings using DecimalFormat instances built once when the class
 * loads. toByteString picks GB, MB or KB and rounds up to one decimal. toByteString0 picks the
 * same units but rounds half-up to a whole number. toByteStringByUnit divides by a unit the caller
 * gives and adds no suffix.
 */
package com.jalnedor.common.utils.expand;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class ByteStrExKt {
    public static final DecimalFormat df;

    static {
        // Locale.ENGLISH fixes the decimal separator to a dot whatever the device locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // UP rounds away from zero, so 1.01 prints as "1.1" rather than "1".
        decimalFormat.setRoundingMode(RoundingMode.UP);
        df = decimalFormat;
        DecimalFormat decimalFormat2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat2.setRoundingMode(RoundingMode.HALF_UP);
        df_0 = decimalFormat2;
        DecimalFormat decimalFormat3 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat3.setRoundingMode(RoundingMode.UP);
        df_1 = decimalFormat3;
        new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).setRoundingMode(RoundingMode.HALF_UP);
    }

    public static final String toByteString(long $this$toByteString) {
        long currentUnit = 1073741824L;
        // Integer division picks the largest unit holding at least one whole unit. For example,
        // 1610612736 / 1073741824 = 1, so the result is "1.5GB".
        if (($this$toByteString / currentUnit) >= 1) {
            return df.format(((float) $this$toByteString / (float) currentUnit)) + "GB";
        } else
            if (($this$toByteString / (currentUnit = 1048576L)) >= 1) {
                return df.format(((float) $this$toByteString / (float) currentUnit)) + "MB";
            } else {
                // Anything under one MB falls here, including 0 and negative counts. For example,
                // 512 bytes gives "0.5KB" and 0 gives "0KB".
                currentUnit = 1024L;
                return df.format(((float) $this$toByteString / (float) currentUnit)) + "KB";
            }
    }

    public static final DecimalFormat df_0;

    public static final String toByteString0(long $this$toByteString0) {
        long currentUnit = 1073741824L;
        if (($this$toByteString0 / currentUnit) >= 1) {
            // Half-up to whole numbers, so a count of exactly 1.5 GB prints as "2GB".
            return df_0.format(((float) $this$toByteString0 / (float) currentUnit)) + "GB";
        } else
            if (($this$toByteString0 / (currentUnit = 1048576L)) >= 1) {
                return df_0.format(((float) $this$toByteString0 / (float) currentUnit)) + "MB";
            } else {
                currentUnit = 1024L;
                return df_0.format(((float) $this$toByteString0 / (float) currentUnit)) + "KB";
            }
    }

    public static final DecimalFormat df_1;

    public static final String toByteStringByUnit(int unit, long $this$toByteStringByUnit) {
        // A zero unit does not throw here: float division yields a non-finite value, which is then
        // formatted.
        return df.format(((float) $this$toByteStringByUnit / (float) unit));
    }
}
