// Stand-in for ByteDance AppLog's fragment page hooks, which the SDK ships as the obfuscated
// com.bytedance.bdtracker.w (RangersAppLog SDK, not served here). BaseFragment calls
// a(fragment, true) when the fragment is shown, c(fragment) when it is hidden or paused, and
// d(fragment) when it resumes. This stand-in keeps when each page was entered and logs page
// enter/leave events with the time spent.
package com.bytedance.bdtracker;

import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public final class w {
    private static final String TAG = "AppLogPage";
    /** Fragments currently counted as shown, with the uptime when they were entered. */
    private static final Map<Fragment, Long> shown = new WeakHashMap<>();

    private w() {
    }

    /** The fragment became visible ({@code visible}) or was asked to be counted as shown. */
    public static synchronized void a(Fragment fragment, boolean visible) {
        if (!visible) {
            c(fragment);
            return;
        }
        enter(fragment);
    }

    /** The fragment was hidden or paused. */
    public static synchronized void c(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Long since = shown.remove(fragment);
        if (since != null) {
            Log.d(TAG, "leave " + fragment.getClass().getSimpleName() + " after "
                    + (SystemClock.uptimeMillis() - since) + " ms");
        }
    }

    /** The fragment resumed; counted as entered if it is not hidden. */
    public static synchronized void d(Fragment fragment) {
        if (fragment == null || fragment.isHidden()) {
            return;
        }
        enter(fragment);
    }

    private static void enter(Fragment fragment) {
        if (fragment == null || shown.containsKey(fragment)) {
            return;
        }
        shown.put(fragment, SystemClock.uptimeMillis());
        Log.d(TAG, "enter " + fragment.getClass().getSimpleName());
    }
}
