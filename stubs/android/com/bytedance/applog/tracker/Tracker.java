// Stand-in for ByteDance AppLog's com.bytedance.applog.tracker.Tracker (RangersAppLog SDK, not
// served here). The app calls these hooks where the SDK's build plugin would have put them:
// onClick(View) in click listeners, onProgressChanged(WebView) in a WebChromeClient, and
// loadUrl(WebView, String) in place of WebView.loadUrl. Events are only written to the log;
// loadUrl still loads the page.
package com.bytedance.applog.tracker;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

public final class Tracker {
    private static final String TAG = "AppLogTracker";

    private Tracker() {
    }

    /** Records a click on {@code view}. */
    public static void onClick(View view) {
        if (view == null) {
            return;
        }
        String id = "no_id";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        Log.d(TAG, "click " + view.getClass().getSimpleName() + " id=" + id);
    }

    /** Records a page-load progress step of {@code webView}. */
    public static void onProgressChanged(WebView webView) {
        if (webView == null) {
            return;
        }
        Log.d(TAG, "webview progress " + webView.getProgress() + " url=" + webView.getUrl());
    }

    /** Records the load and loads {@code url} in {@code webView}. */
    public static void loadUrl(WebView webView, String url) {
        Log.d(TAG, "webview load " + url);
        webView.loadUrl(url);
    }
}
