// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics
// (firebase-crashlytics, not served here). The app calls getInstance(), recordException(Throwable)
// and setCustomKey(String, int). With no crash server, custom keys are kept and every recorded
// non-fatal is written to the log with the keys current at that time.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null");
            return;
        }
        String keys;
        synchronized (customKeys) {
            keys = customKeys.toString();
        }
        Log.w(TAG, "non-fatal, keys=" + keys, throwable);
    }

    /** Sets a key that is reported with later exceptions. */
    public void setCustomKey(String key, int value) {
        if (key == null) {
            return;
        }
        synchronized (customKeys) {
            customKeys.put(key, Integer.toString(value));
        }
    }
}
