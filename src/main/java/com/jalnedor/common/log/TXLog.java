/*
 * Builds a fixed system-info string once, at class load, and holds the shared TXLogImpl that
 * VpnLog writes through.
 */
package com.jalnedor.common.log;

import android.os.Build;

import com.jalnedor.common.cache.PreferenceSettings;

public abstract class TXLog {
    public static final String SYS_INFO;
    public static final TXLogImpl logImp = new TXLogImpl();

    static {
        // With a stored user, the result reads
        // VERSION_RELEASE:[x]VERSION_NAME:[2.7.3]USER_NAME:[email] DEVICE:[y]. Without one, the
        // USER_NAME part is left out.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("VERSION_RELEASE:[" + Build.VERSION.RELEASE);
            sb.append("]VERSION_NAME:[2.7.3");
            if (PreferenceSettings.INSTANCE.getUserInfo() != null) {
                sb.append("]USER_NAME:[" + PreferenceSettings.INSTANCE.getUserInfo().getEmail());
            }
            sb.append("] DEVICE:[" + Build.DEVICE + "]");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        SYS_INFO = sb.toString();
    }
}
