package com.proxy.valvoria.feature.webview

import android.content.Context
import android.webkit.WebView

/**
 * The pooled web view. The pages call the `control` bridge (JsInterface) from JavaScript and keep
 * their state in DOM storage, so both are on.
 */
class CustomWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
