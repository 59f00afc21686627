/*
 * Keeps spare WebViews built on a MutableContextWrapper over the application context, so a screen
 * can borrow one and return it later.
 */
package com.proxy.valvoria.feature.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView

import com.proxy.valvoria.App

import java.util.LinkedList

object WebViewPool {
    @JvmField
    val mApplicationContext: Context = App.appContext

    @JvmField
    val mWebViews = LinkedList<WebView>()

    @Synchronized
    fun getWebView(context: Context): WebView? {
        // Off the main thread nothing is handed out and the caller gets null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return null
        }
        // An empty pool builds a new view; otherwise the head is detached from any old parent.
        var webView = if (mWebViews.peek() == null) {
            CustomWebView(MutableContextWrapper(mApplicationContext))
        } else {
            mWebViews.poll().apply {
                (this.parent as? ViewGroup)?.removeView(this)
            }
        }
        if (webView != null) {
            (webView.context as MutableContextWrapper).baseContext = context
        }
        return webView
    }
}
