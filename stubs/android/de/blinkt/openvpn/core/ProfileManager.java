// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ProfileManager (no published artifact), in the
// fork's shape: a writable static tmpprofile and saveProfile(Context, VpnProfile, updateVersion,
// isTemporary). Profiles are written with Java serialization to the app's files folder, as the
// real one does (<uuid>.vp, or temporary-vpn-profile.vp), and get() reads them back.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ProfileManager {
    private static final String TEMPORARY_PROFILE_FILENAME = "temporary-vpn-profile";

    public static VpnProfile tmpprofile = null;

    private static String fileName(VpnProfile profile, boolean isTemporary) {
        return (isTemporary ? TEMPORARY_PROFILE_FILENAME : profile.getUUIDString()) + ".vp";
    }

    public static void saveProfile(Context context, VpnProfile profile, boolean updateVersion, boolean isTemporary) {
        if (updateVersion) {
            profile.mVersion += 1;
        }
        File file = new File(context.getFilesDir(), fileName(profile, isTemporary));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(profile);
        } catch (IOException e) {
            Log.e("OpenVPN", "saving VPN profile failed", e);
            throw new RuntimeException(e);
        }
    }

    /** The profile with this uuid: the temporary one, or the one saved under its uuid; else null. */
    public static VpnProfile get(Context context, String uuid) {
        if (uuid == null) {
            return null;
        }
        if (tmpprofile != null && uuid.equals(tmpprofile.getUUIDString())) {
            return tmpprofile;
        }
        for (String name : new String[] {TEMPORARY_PROFILE_FILENAME + ".vp", uuid + ".vp"}) {
            File file = new File(context.getFilesDir(), name);
            if (!file.exists()) {
                continue;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                VpnProfile profile = (VpnProfile) in.readObject();
                if (uuid.equals(profile.getUUIDString())) {
                    return profile;
                }
            } catch (IOException | ClassNotFoundException e) {
                Log.e("OpenVPN", "reading VPN profile " + name + " failed", e);
            }
        }
        return null;
    }
}
