// Stand-in for ics-openvpn's de.blinkt.openvpn.core.Connection (no published artifact): one
// "remote" of a profile. Members: the ones the app and the other core stand-ins use.
package de.blinkt.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable {
    private static final long serialVersionUID = 92031902903829089L;

    public String mServerName = "openvpn.example.com";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
}
