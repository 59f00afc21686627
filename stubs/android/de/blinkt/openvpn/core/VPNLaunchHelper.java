// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VPNLaunchHelper (no published artifact):
// startOpenVpn starts OpenVPNService with the profile, as the real one does.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    public static void startOpenVpn(VpnProfile startprofile, Context context) {
        Intent startVPN = startprofile.getStartServiceIntent(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startVPN);
        } else {
            context.startService(startVPN);
        }
    }
}
