// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerLib (af-android-sdk, not served here). The app
// calls only getInstance() and logEvent(Context, String, Map). With no attribution server to send
// to, events are written to the log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Records the in-app event {@code eventName} with its values. */
    public void logEvent(Context context, String eventName, Map<String, ?> eventValues) {
        Log.i(TAG, "event " + eventName + " " + (eventValues == null ? "{}" : eventValues));
    }
}
