// Stand-in for WireGuard's com.wireguard.android.backend.GoBackend (com.wireguard.android:tunnel,
// not served here), in the fork's shape that the app's WireGuardClient drives: a static listener,
// and a VpnService started with the action "start" (the wg-quick config text in the extra
// "address") or "stop". The service is the app's BaseVpnService (node ping, traffic, heartbeat)
// with its foreground notification. On "start" it parses the config as the real library does
// ([Interface] PrivateKey, Address, DNS, ListenPort, MTU; [Peer] PublicKey, PresharedKey,
// AllowedIPs, Endpoint, PersistentKeepalive; keys are base64 of 32 bytes), resolves each peer's
// endpoint and builds the tunnel on a VpnService.Builder (addresses, DNS, routes, MTU and the
// app's split tunnelling), then tells the listener onConnected; a bad config gets
// onDisconnected(reason). The tunnel is not established: wireguard-go is not rebuilt. "stop"
// tells the listener onDisconnected(null) and stops the service.
package com.wireguard.android.backend;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import coil.util.NotificationsKt;

import com.jalnedor.common.push.BaseVpnService;
import com.jalnedor.common.vpn.BypassHelper;
import com.jalnedor.common.vpn.StateListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.Locale;
import java.util.regex.Pattern;

public final class GoBackend {
    private static final String TAG = "WireGuard/GoBackend";
    private static final Pattern IPV4 =
            Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    public static StateListener listener;

    private GoBackend() {
    }

    public static class VpnService extends BaseVpnService {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            String action = intent == null ? null : intent.getAction();
            // Started with startForegroundService for either action, so it goes foreground first.
            NotificationsKt.startForegroundNotification(this);
            if ("start".equals(action)) {
                int result = super.onStartCommand(intent, flags, startId);
                try {
                    configureTun(intent.getStringExtra("address"));
                } catch (Exception e) {
                    Log.e(TAG, "Unable to bring up the tunnel: " + e.getMessage(), e);
                    tellDisconnected(e.getMessage());
                    stopForeground(true);
                    stopSelf();
                    return START_NOT_STICKY;
                }
                StateListener l = listener;
                if (l != null) {
                    l.onConnected();
                }
                return result;
            }
            if ("stop".equals(action)) {
                tellDisconnected(null);
            }
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        private static void tellDisconnected(String reason) {
            StateListener l = listener;
            if (l != null) {
                l.onDisconnected(reason);
            }
        }

        private void configureTun(String config) throws IOException {
            if (config == null || config.trim().isEmpty()) {
                throw new IOException("Empty configuration");
            }
            Builder builder = new Builder();
            builder.setSession("wg0");
            int mtu = 1280;
            boolean hasInterface = false;
            boolean hasPrivateKey = false;
            String section = null;
            String publicKey = null;
            int peers = 0;
            BufferedReader reader = new BufferedReader(new StringReader(config));
            String line;
            while ((line = reader.readLine()) != null) {
                int comment = line.indexOf('#');
                line = (comment >= 0 ? line.substring(0, comment) : line).trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("[")) {
                    if (publicKey == null && "peer".equals(section)) {
                        throw new IOException("Peer is missing PublicKey");
                    }
                    section = line.toLowerCase(Locale.ENGLISH);
                    if (section.equals("[interface]")) {
                        if (hasInterface) {
                            throw new IOException("More than one [Interface] section");
                        }
                        hasInterface = true;
                        section = "interface";
                    } else if (section.equals("[peer]")) {
                        section = "peer";
                        publicKey = null;
                        peers++;
                    } else {
                        throw new IOException("Unknown section " + line);
                    }
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq <= 0 || section == null) {
                    throw new IOException("Syntax error in line: " + line);
                }
                String key = line.substring(0, eq).trim().toLowerCase(Locale.ENGLISH);
                String value = line.substring(eq + 1).trim();
                if (section.equals("interface")) {
                    switch (key) {
                        case "privatekey":
                            parseKey(value);
                            hasPrivateKey = true;
                            break;
                        case "address":
                            for (String cidr : value.split(",")) {
                                String[] network = parseCidr(cidr.trim());
                                builder.addAddress(parseLiteral(network[0]), Integer.parseInt(network[1]));
                            }
                            break;
                        case "dns":
                            for (String dns : value.split(",")) {
                                builder.addDnsServer(parseLiteral(dns.trim()));
                            }
                            break;
                        case "listenport":
                            parsePort(value);
                            break;
                        case "mtu":
                            mtu = Integer.parseInt(value);
                            break;
                        // The real library's [Interface] parser also accepts IncludedApplications
                        // and ExcludedApplications. This stub treats those keys as unknown, so a
                        // config containing them fails and the listener gets onDisconnected.
                        default:
                            throw new IOException("Unknown [Interface] attribute " + key);
                    }
                } else {
                    switch (key) {
                        case "publickey":
                            parseKey(value);
                            publicKey = value;
                            break;
                        case "presharedkey":
                            parseKey(value);
                            break;
                        case "allowedips":
                            for (String cidr : value.split(",")) {
                                String[] network = parseCidr(cidr.trim());
                                builder.addRoute(parseLiteral(network[0]), Integer.parseInt(network[1]));
                            }
                            break;
                        case "endpoint":
                            int colon = value.lastIndexOf(':');
                            if (colon <= 0) {
                                throw new IOException("Endpoint " + value + " has no port");
                            }
                            parsePort(value.substring(colon + 1));
                            InetAddress.getByName(value.substring(0, colon).replace("[", "").replace("]", ""));
                            break;
                        case "persistentkeepalive":
                            Integer.parseInt(value);
                            break;
                        default:
                            throw new IOException("Unknown [Peer] attribute " + key);
                    }
                }
            }
            if (publicKey == null && "peer".equals(section)) {
                throw new IOException("Peer is missing PublicKey");
            }
            if (!hasInterface || !hasPrivateKey) {
                throw new IOException("[Interface] is missing PrivateKey");
            }
            builder.setMtu(mtu);
            BypassHelper.INSTANCE.bypassApplication(builder, 1);
            Log.i(TAG, "Tunnel configured with " + peers + " peer(s)");
        }

        private static void parseKey(String base64) throws IOException {
            byte[] key;
            try {
                key = Base64.decode(base64, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new IOException("Key is not base64: " + base64);
            }
            if (key.length != 32) {
                throw new IOException("Key is not 32 bytes long");
            }
        }

        private static int parsePort(String value) throws IOException {
            int port = Integer.parseInt(value.trim());
            if (port < 0 || port > 65535) {
                throw new IOException("Port " + port + " out of range");
            }
            return port;
        }

        /** A numeric IPv4 or IPv6 address; names are refused. */
        private static InetAddress parseLiteral(String address) throws IOException {
            if (!IPV4.matcher(address).matches() && !address.contains(":")) {
                throw new IOException("Not a numeric address: " + address);
            }
            return InetAddress.getByName(address);
        }

        /** {address, prefix length} of a network written address[/prefix]. */
        private static String[] parseCidr(String cidr) throws IOException {
            int slash = cidr.indexOf('/');
            String address = slash < 0 ? cidr : cidr.substring(0, slash);
            int max = parseLiteral(address).getAddress().length * 8;
            int prefix = slash < 0 ? max : Integer.parseInt(cidr.substring(slash + 1));
            if (prefix < 0 || prefix > max) {
                throw new IOException("Prefix length " + prefix + " out of range in " + cidr);
            }
            return new String[] {address, String.valueOf(prefix)};
        }
    }
}
