// Stand-in for the app server (see StubServer): the connection templates vpnConnect returns,
// one per channel type: 0 an OpenVPN client config (user name and password travel in vrs),
// 1 a WireGuard config with a fresh client key pair, 4 a Clash config with one Trojan proxy
// (the app appends the rules section itself, BypassHelper.bypassUrl).
package stubserver;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;

final class Templates {
    private Templates() {
    }

    static String openVpn(String host, String port, String ca) {
        return "client\n"
                + "dev tun\n"
                + "proto udp\n"
                + "remote " + host + " " + port + "\n"
                + "resolv-retry infinite\n"
                + "nobind\n"
                + "persist-key\n"
                + "persist-tun\n"
                + "auth-user-pass\n"
                + "remote-cert-tls server\n"
                + "cipher AES-256-GCM\n"
                + "verb 3\n"
                + "<ca>\n" + ca + (ca.endsWith("\n") ? "" : "\n") + "</ca>\n";
    }

    /** A new X25519 key pair as base64 of the raw 32-byte keys: {private, public}. */
    static String[] wireGuardKeyPair() {
        try {
            KeyPair kp = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            byte[] priv = kp.getPrivate().getEncoded();
            byte[] pub = kp.getPublic().getEncoded();
            // PKCS#8 and X.509 encodings of an X25519 key end with the 32 raw key bytes.
            return new String[] {
                Base64.getEncoder().encodeToString(Arrays.copyOfRange(priv, priv.length - 32, priv.length)),
                Base64.getEncoder().encodeToString(Arrays.copyOfRange(pub, pub.length - 32, pub.length))
            };
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String wireGuard(String clientPrivateKey, String address, String serverPublicKey, String host, String port) {
        return "[Interface]\n"
                + "PrivateKey = " + clientPrivateKey + "\n"
                + "Address = " + address + "/32\n"
                + "DNS = 1.1.1.1\n"
                + "\n"
                + "[Peer]\n"
                + "PublicKey = " + serverPublicKey + "\n"
                + "AllowedIPs = 0.0.0.0/0, ::/0\n"
                + "Endpoint = " + host + ":" + port + "\n"
                + "PersistentKeepalive = 25\n";
    }

    static String clash(String name, String host, String port, String password, String sni) {
        return "mixed-port: 7890\n"
                + "allow-lan: false\n"
                + "mode: rule\n"
                + "log-level: silent\n"
                + "ipv6: false\n"
                + "proxies:\n"
                + "  - name: \"" + name + "\"\n"
                + "    type: trojan\n"
                + "    server: " + host + "\n"
                + "    port: " + port + "\n"
                + "    password: " + password + "\n"
                + "    udp: true\n"
                + "    sni: " + sni + "\n"
                + "    skip-cert-verify: true\n"
                + "proxy-groups:\n"
                + "  - name: Proxy\n"
                + "    type: select\n"
                + "    proxies:\n"
                + "      - \"" + name + "\"\n"
                + "  - name: Direct\n"
                + "    type: select\n"
                + "    proxies:\n"
                + "      - DIRECT\n";
    }
}
