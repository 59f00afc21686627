/*
 * Exposes methods to a WebView page's JavaScript for WebViewFragment. getBaseInfo returns a small
 * JSON string, and onClick posts work to the main handler whichever thread it is called on.
 */
package com.proxy.valvoria.feature.webview

import android.os.Looper
import android.webkit.JavascriptInterface
import com.jalnedor.common.utils.MainHandler
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 *
 * @className: JsInterface
 **/
class JsInterface : Any {
    /**
     * Held weakly, so the bridge kept by the WebView does not keep the fragment in memory.
     */
    private val mRef: WeakReference<WebViewFragment?>

    constructor(webViewFragment: WebViewFragment?) {
        mRef = WeakReference<WebViewFragment?>(webViewFragment)
    }

    //--------------- HTML 调用 Java -----------------/
    /**
     * JS调用Java
     * 获取用户基本信息
     *
     * @return String
     */
    @JavascriptInterface
    fun getBaseInfo(): String {
        // Result is {"platform":"android"}. The JSONException catch leaves the object empty if put
        // throws.
        val jo = JSONObject()
        try {
            jo.put("platform", "android")
        } catch (ignore: JSONException) {
        }
        return jo.toString()
    }

    @JavascriptInterface
    fun onClick(action: String, jsonString: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            MainHandler.mainHandler.post(Runnable {
                if (mRef.get() == null) {
                    return@Runnable
                }
            })
            return
        }
        MainHandler.mainHandler.post(Runnable {
            if (mRef.get() == null) {
                return@Runnable
            }
        })
    }
}
