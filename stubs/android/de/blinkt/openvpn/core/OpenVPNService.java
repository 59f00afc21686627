// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService (no published artifact), in the
// fork's shape: a BaseVpnService (the app's node ping, traffic and heartbeat loops) that posts the
// app's foreground notification. It runs the profile named by the start intent on an
// OpenVPNThread. The tunnel is built as far as it can be here (the config's routes and the app's
// split tunnelling on a VpnService.Builder) but not established: the native openvpn is not rebuilt.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.IpPrefix;
import android.os.Build;

import coil.util.NotificationsKt;

import com.jalnedor.common.push.BaseVpnService;
import com.jalnedor.common.vpn.BypassHelper;

import de.blinkt.openvpn.VpnProfile;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class OpenVPNService extends BaseVpnService {
    private Thread mProcessThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        NotificationsKt.startForegroundNotification(this);
        String uuid = intent == null ? null : intent.getStringExtra(VpnProfile.EXTRA_PROFILEUUID);
        VpnProfile profile = ProfileManager.get(this, uuid);
        if (profile == null) {
            VpnStatus.updateStateString("NOPROCESS", "No profile " + uuid, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            endVpnService();
            return START_NOT_STICKY;
        }
        synchronized (this) {
            if (mProcessThread != null && OpenVPNThread.mProcess != null) {
                OpenVPNThread.mProcess.destroy();
            }
            mProcessThread = new Thread(new OpenVPNThread(this, profile), "OpenVPNProcessThread");
            mProcessThread.start();
        }
        return result;
    }

    /** Sets up the tunnel as the profile asks, without establishing it. */
    void configureTun(VpnProfile profile) throws UnknownHostException {
        Builder builder = new Builder();
        builder.setSession(profile.mName);
        if (!profile.mRoutenopull) {
            builder.addRoute(InetAddress.getByName("0.0.0.0"), 0);
        }
        for (String route : profile.mCustomRoutes) {
            String[] parts = route.split("/");
            builder.addRoute(InetAddress.getByName(parts[0]), Integer.parseInt(parts[1]));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (String route : profile.mExcludedRoutes) {
                String[] parts = route.split("/");
                builder.excludeRoute(new IpPrefix(InetAddress.getByName(parts[0]), Integer.parseInt(parts[1])));
            }
        }
        BypassHelper.INSTANCE.bypassApplication(builder, 0);
    }

    /** Called by a process thread when it ends; only the current one stops the service. */
    synchronized void openvpnStopped(Thread thread) {
        if (thread == mProcessThread) {
            mProcessThread = null;
            endVpnService();
        }
    }

    public void endVpnService() {
        stopForeground(true);
        stopSelf();
    }
}
