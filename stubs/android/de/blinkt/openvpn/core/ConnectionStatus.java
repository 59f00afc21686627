// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConnectionStatus (no published artifact): the
// levels VpnStatus reports. Members: the levels the OpenVPN stand-ins report.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED,
}
