// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNThread (no published artifact), in the
// fork's shape: static mService and mProcess. The real thread runs the native openvpn binary, which
// is not rebuilt here, so mProcess is a process that only ends when destroyed. Before reporting
// CONNECTED the thread does what the binary would do before the server answers: it resolves the
// remote, checks its port, loads the inline CA certificate, fails authentication when the
// profile needs a user name and password and has none, and has OpenVPNService build the tunnel
// (routes and split tunnelling). When the process ends it reports NOPROCESS / LEVEL_NOTCONNECTED.
package de.blinkt.openvpn.core;

import android.util.Log;

import de.blinkt.openvpn.VpnProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.util.concurrent.CountDownLatch;

public class OpenVPNThread implements Runnable {
    private static final String TAG = "OpenVPN";

    public static OpenVPNService mService;
    public static Process mProcess;

    private final OpenVPNService service;
    private final VpnProfile profile;

    public OpenVPNThread(OpenVPNService service, VpnProfile profile) {
        this.service = service;
        this.profile = profile;
    }

    @Override
    public void run() {
        TunnelProcess process = new TunnelProcess();
        mService = service;
        mProcess = process;
        try {
            VpnStatus.updateStateString("WAIT", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            Connection connection = profile.mConnections[0];
            InetAddress.getByName(connection.mServerName);
            int port = Integer.parseInt(connection.mServerPort);
            if (port < 1 || port > 65535) {
                throw new IllegalArgumentException("port " + port + " out of range");
            }
            String ca = profile.mCaFilename.startsWith(VpnProfile.INLINE_TAG)
                    ? profile.mCaFilename.substring(VpnProfile.INLINE_TAG.length()) : profile.mCaFilename;
            CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(ca.getBytes(StandardCharsets.US_ASCII)));
            if (profile.isUserPWAuth() && (isEmpty(profile.mUsername) || isEmpty(profile.mPassword))) {
                VpnStatus.updateStateString("AUTH_FAILED", "", 0, ConnectionStatus.LEVEL_AUTH_FAILED);
                return;
            }
            service.configureTun(profile);
            VpnStatus.updateStateString("CONNECTED", "SUCCESS," + connection.mServerName, 0, ConnectionStatus.LEVEL_CONNECTED);
            VpnStatus.setConnectedVPN(profile.getUUIDString());
            process.waitFor();
        } catch (InterruptedException e) {
            Log.i(TAG, "process thread interrupted");
        } catch (Exception e) {
            Log.e(TAG, "OpenVPN process failed: " + e, e);
        } finally {
            process.destroy();
            VpnStatus.updateStateString("NOPROCESS", "No process running.", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            service.openvpnStopped(Thread.currentThread());
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The connection's process: it runs until destroyed, and then exits with 0. */
    private static final class TunnelProcess extends Process {
        private final CountDownLatch ended = new CountDownLatch(1);

        @Override
        public OutputStream getOutputStream() {
            return new ByteArrayOutputStream();
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public InputStream getErrorStream() {
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public int waitFor() throws InterruptedException {
            ended.await();
            return 0;
        }

        @Override
        public int exitValue() {
            if (ended.getCount() > 0) {
                throw new IllegalThreadStateException("process hasn't exited");
            }
            return 0;
        }

        @Override
        public void destroy() {
            ended.countDown();
        }
    }
}
