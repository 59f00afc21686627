// Stand-in for ics-openvpn's de.blinkt.openvpn.core.PRNGFixes (no published artifact). The real
// class patches the SecureRandom of Android 4.1-4.3; on every version the app supports (24 and up)
// there is nothing to patch, so only the build fingerprint constant that the app touches is here.
package de.blinkt.openvpn.core;

import android.os.Build;

public final class PRNGFixes {
    /** Mixed into the seed by the real class, as the real one builds it. */
    public static final byte[] BUILD_FINGERPRINT_AND_DEVICE_SERIAL = (Build.FINGERPRINT + Build.SERIAL).getBytes();

    private PRNGFixes() {
    }
}
