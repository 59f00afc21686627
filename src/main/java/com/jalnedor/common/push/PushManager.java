/*
 * Holds the shared activity class used for notifications and the flag for building PendingIntents.
 */
package com.jalnedor.common.push;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PushManager {
    public static Class mNotificationActivityClass;
    /**
     * FLAG_MUTABLE is used on Android 12 (API S) and later, and FLAG_UPDATE_CURRENT on earlier
     * releases.
     */
    public static final int pendingFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
}
