// Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile (no published artifact). It holds what
// ConfigParser reads from an .ovpn config and what the app's OpenVpnClient sets on it, and
// checkProfile checks it the way the real one does: a remote to connect to and the certificates
// its authentication type needs. Members: the ones the app and the other core stand-ins use.
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.proxy.valvoria.R;

import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 7085688938959334563L;

    public static final String INLINE_TAG = "[[INLINE]]";
    public static final String EXTRA_PROFILEUUID = "de.blinkt.openvpn.profileUUID";

    public static final int TYPE_CERTIFICATES = 0;
    public static final int TYPE_USERPASS = 3;
    public static final int TYPE_USERPASS_CERTIFICATES = 5;

    private UUID mUuid = UUID.randomUUID();
    public String mName;
    public int mAuthenticationType = TYPE_CERTIFICATES;
    public String mCaFilename;
    public String mClientCertFilename;
    public String mClientKeyFilename;
    public String mUsername;
    public String mPassword;
    public String mCipher;
    public Connection[] mConnections = new Connection[0];
    /** route-nopull: only the config's own routes go through the tunnel. */
    public boolean mRoutenopull;
    /** "network/prefix" routes through the tunnel (route ... vpn_gateway). */
    public List<String> mCustomRoutes = new ArrayList<>();
    /** "network/prefix" routes kept off the tunnel (route ... net_gateway). */
    public List<String> mExcludedRoutes = new ArrayList<>();
    public String mProfileCreator;
    public boolean mTemporaryProfile;
    public int mVersion;

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    public boolean isUserPWAuth() {
        return mAuthenticationType == TYPE_USERPASS || mAuthenticationType == TYPE_USERPASS_CERTIFICATES;
    }

    /** The intent that starts OpenVPNService with this profile. */
    public Intent getStartServiceIntent(Context context) {
        return new Intent(context, OpenVPNService.class).putExtra(EXTRA_PROFILEUUID, getUUIDString());
    }

    /** R.string.no_error_found when the profile can be started, otherwise the error's string id. */
    public int checkProfile(Context context) {
        boolean hasRemote = false;
        for (Connection connection : mConnections) {
            if (!TextUtils.isEmpty(connection.mServerName)) {
                hasRemote = true;
            }
        }
        if (!hasRemote) {
            return R.string.no_remote_defined;
        }
        if (TextUtils.isEmpty(mCaFilename)) {
            return R.string.missing_ca_certificate;
        }
        if (mAuthenticationType != TYPE_USERPASS
                && (TextUtils.isEmpty(mClientCertFilename) || TextUtils.isEmpty(mClientKeyFilename))) {
            return R.string.missing_certificates;
        }
        return R.string.no_error_found;
    }
}
