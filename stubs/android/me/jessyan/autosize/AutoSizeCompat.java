// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (me.jessyan:autosize, not
// served here). The app calls only autoConvertDensityOfGlobal(Resources) from
// BaseActivity.getResources(); this stand-in keeps the device's own density (no design-width
// rescaling), so layouts are measured in the platform's real dp.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Keeps the density of {@code resources} as the platform set it. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) {
            throw new IllegalArgumentException("resources == null");
        }
    }
}
